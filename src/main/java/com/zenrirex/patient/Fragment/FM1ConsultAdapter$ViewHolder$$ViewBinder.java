/*
 * Looks up each of the ten views of a consult list row by its resource ID and stores it in the
 * matching field of FM1ConsultAdapter's ViewHolder, then clears those fields on unbind.
 * ButterKnife.bind in the holder's constructor leads here, with the inflated row as source.
 * findRequiredView fails with the quoted field description when an ID is absent from the row, so
 * every ID listed here must exist in the inflated layout. castView returns the found view as the
 * field's declared type, TextView or ImageView.
 */
package com.zenrirex.patient.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;

public class FM1ConsultAdapter$ViewHolder$$ViewBinder<T extends com.zenrirex.patient.Fragment.FM1ConsultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-and-cast pair stands alone, so their order has no effect. The one local view
   * variable is reused for every lookup, and only the typed fields keep the results.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    target.iv_new_mes = finder.castView(view, R.id.iv_new_mes, "field 'iv_new_mes'");
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'iv_right_arrow'");
    target.iv_right_arrow = finder.castView(view, R.id.iv_right_arrow, "field 'iv_right_arrow'");
    view = finder.findRequiredView(source, R.id.tv_close_con, "field 'tv_close_con'");
    target.tv_close_con = finder.castView(view, R.id.tv_close_con, "field 'tv_close_con'");
  }

  /**
   * Nulls the same ten fields that bind fills. Any field added to bind must be added here too, or
   * the holder keeps a reference to that row view.
   */
  @Override public void unbind(T target) {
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
