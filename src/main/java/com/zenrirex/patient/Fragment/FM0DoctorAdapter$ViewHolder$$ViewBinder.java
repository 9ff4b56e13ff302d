/*
 * Binds and releases the seven row widgets of the doctor-list ViewHolder. ButterKnife finds this
 * class by the holder's name plus "$$ViewBinder" when ButterKnife.bind(holder, view) runs. bind
 * looks up each widget by resource id in the row view and stores it in the holder, and unbind
 * clears the same fields.
 */
package com.zenrirex.patient.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;

public class FM0DoctorAdapter$ViewHolder$$ViewBinder<T extends com.zenrirex.patient.Fragment.FM0DoctorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the row
    // layout, so every id here must exist in the inflated layout. castView then converts the view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_doc_heard, "field 'iv_doc_heard'");
    target.iv_doc_heard = finder.castView(view, R.id.iv_doc_heard, "field 'iv_doc_heard'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    target.tv_doctor_name = finder.castView(view, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    view = finder.findRequiredView(source, R.id.tv_doctor_tag, "field 'tv_doctor_tag'");
    target.tv_doctor_tag = finder.castView(view, R.id.tv_doctor_tag, "field 'tv_doctor_tag'");
    view = finder.findRequiredView(source, R.id.tv_join_host, "field 'tv_join_host'");
    target.tv_join_host = finder.castView(view, R.id.tv_join_host, "field 'tv_join_host'");
    view = finder.findRequiredView(source, R.id.tv_doctor_desc, "field 'tv_doctor_desc'");
    target.tv_doctor_desc = finder.castView(view, R.id.tv_doctor_desc, "field 'tv_doctor_desc'");
    view = finder.findRequiredView(source, R.id.tv_doctor_score, "field 'tv_doctor_score'");
    target.tv_doctor_score = finder.castView(view, R.id.tv_doctor_score, "field 'tv_doctor_score'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
  }

  @Override
  public void unbind(T target) {
    // The holder keeps no view references after this, and the list of fields cleared must match
    // the fields bind set.
    target.iv_doc_heard = null;
    target.tv_doctor_name = null;
    target.tv_doctor_tag = null;
    target.tv_join_host = null;
    target.tv_doctor_desc = null;
    target.tv_doctor_score = null;
    target.ll_right = null;
  }
}
