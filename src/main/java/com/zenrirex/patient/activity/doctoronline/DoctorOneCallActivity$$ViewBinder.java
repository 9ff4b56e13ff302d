/*
 * Copies the views of the one-call consultation screen from its layout into the matching
 * DoctorOneCallActivity fields, and clears them again. Every lookup is required, so bind only
 * succeeds once the layout holding all twelve ids is in place. unbind drops the same twelve
 * references so the views are no longer held through the activity fields.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;

public class DoctorOneCallActivity$$ViewBinder<T extends DoctorOneCallActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks a view up by id in source with findRequiredView, then castView converts it to
   * the field's declared type. The quoted string names the field in the error raised when the id
   * is missing or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.doc_base_info, "field 'doc_base_info'");
    // doc_base_info is declared as a plain View, so it is stored without a cast.
    target.doc_base_info = view;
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
    view = finder.findRequiredView(source, R.id.tv_currentFee, "field 'tv_currentFee'");
    target.tv_currentFee = finder.castView(view, R.id.tv_currentFee, "field 'tv_currentFee'");
    view = finder.findRequiredView(source, R.id.tv_feeRules, "field 'tv_feeRules'");
    target.tv_feeRules = finder.castView(view, R.id.tv_feeRules, "field 'tv_feeRules'");
    view = finder.findRequiredView(source, R.id.iv_call_mes, "field 'iv_call_mes'");
    target.iv_call_mes = finder.castView(view, R.id.iv_call_mes, "field 'iv_call_mes'");
  }

  /**
   * Nulls exactly the fields bind set, in the same order, so a view added to bind must also be
   * cleared here.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.doc_base_info = null;
    target.iv_doc_heard = null;
    target.tv_doctor_name = null;
    target.tv_doctor_tag = null;
    target.tv_join_host = null;
    target.tv_doctor_desc = null;
    target.tv_doctor_score = null;
    target.ll_right = null;
    target.tv_currentFee = null;
    target.tv_feeRules = null;
    target.iv_call_mes = null;
  }
}
