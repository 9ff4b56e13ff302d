/*
 * Fills the ten view fields of a VipListAdapter row holder from a row view and clears them again.
 * bind finds each id in the source and casts it to the field's type; unbind nulls the same fields.
 */
package com.zenrirex.patient.activity.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;

/**
 * ButterKnife.bind in ViewHolder's constructor reaches this class, found by the holder's binary
 * name plus $$ViewBinder.
 */
public class VipListAdapter$ViewHolder$$ViewBinder<T extends VipListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws with the quoted field name when an id is missing, so the
    // fm1_consult_item row layout must contain all ten ids.
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_type, "field 'tv_item_type'");
    target.tv_item_type = finder.castView(view, R.id.tv_item_type, "field 'tv_item_type'");
    view = finder.findRequiredView(source, R.id.tv_consut_time, "field 'tv_consut_time'");
    target.tv_consut_time = finder.castView(view, R.id.tv_consut_time, "field 'tv_consut_time'");
    view = finder.findRequiredView(source, R.id.tv_consutl_name, "field 'tv_consutl_name'");
    target.tv_consutl_name = finder.castView(view, R.id.tv_consutl_name, "field 'tv_consutl_name'");
    view = finder.findRequiredView(source, R.id.tv_consult_type, "field 'tv_consult_type'");
    target.tv_consult_type = finder.castView(view, R.id.tv_consult_type, "field 'tv_consult_type'");
    view = finder.findRequiredView(source, R.id.tv_consult_type2, "field 'tv_consult_type2'");
    target.tv_consult_type2 = finder.castView(view, R.id.tv_consult_type2, "field 'tv_consult_type2'");
    view = finder.findRequiredView(source, R.id.tv_consult_question, "field 'tv_consult_question'");
    target.tv_consult_question = finder.castView(view, R.id.tv_consult_question, "field 'tv_consult_question'");
    view = finder.findRequiredView(source, R.id.tv_consult_state, "field 'tv_consult_state'");
    target.tv_consult_state = finder.castView(view, R.id.tv_consult_state, "field 'tv_consult_state'");
    view = finder.findRequiredView(source, R.id.iv_new_mes, "field 'iv_new_mes'");
    // The adapter never sets this arrow, iv_new_mes or tv_close_con, yet they are still required,
    // so removing any of them from the layout breaks binding.
    target.iv_new_mes = finder.castView(view, R.id.iv_new_mes, "field 'iv_new_mes'");
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'iv_right_arrow'");
    target.iv_right_arrow = finder.castView(view, R.id.iv_right_arrow, "field 'iv_right_arrow'");
    view = finder.findRequiredView(source, R.id.tv_close_con, "field 'tv_close_con'");
    target.tv_close_con = finder.castView(view, R.id.tv_close_con, "field 'tv_close_con'");
  }

  @Override
  public void unbind(T target) {
    target.tv_item_type = null;
    target.tv_consut_time = null;
    target.tv_consutl_name = null;
    target.tv_consult_type = null;
    target.tv_consult_type2 = null;
    target.tv_consult_question = null;
    target.tv_consult_state = null;
    target.iv_new_mes = null;
    target.iv_right_arrow = null;
    target.tv_close_con = null;
  }
}
