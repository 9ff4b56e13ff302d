/*
 * Wires the views of DoctorDetailActivity's layout into its annotated fields and releases them
 * again. bind looks up one view per layout id in the given source through the finder, casts it to
 * the field's declared type and stores it on the target. unbind sets the same nineteen fields back
 * to null. bind has to run before the activity touches any of these fields, and after unbind each
 * of them reads as null.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;

/**
 * Auto-generated file. Do not modify.
 */
public class DoctorDetailActivity$$ViewBinder<T extends DoctorDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is absent from the source, findRequiredView fails with an
   * exception whose text names the field from the description string, so binding stops at that
   * view and the later fields stay unset. castView likewise reports the field when the found view
   * is not of the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.doc_base_info, "field 'doc_base_info'");
    // doc_base_info is declared as a plain View, so the found view is stored without a cast.
    target.doc_base_info = view;
    view = finder.findRequiredView(source, R.id.tv_state_consult, "field 'tv_state_consult'");
    target.tv_state_consult = finder.castView(view, R.id.tv_state_consult, "field 'tv_state_consult'");
    view = finder.findRequiredView(source, R.id.tv_state_call, "field 'tv_state_call'");
    target.tv_state_call = finder.castView(view, R.id.tv_state_call, "field 'tv_state_call'");
    view = finder.findRequiredView(source, R.id.ll_state_consult, "field 'll_state_consult'");
    target.ll_state_consult = finder.castView(view, R.id.ll_state_consult, "field 'll_state_consult'");
    view = finder.findRequiredView(source, R.id.ll_state_call, "field 'll_state_call'");
    target.ll_state_call = finder.castView(view, R.id.ll_state_call, "field 'll_state_call'");
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tv_doctor_hospital'");
    target.tv_doctor_hospital = finder.castView(view, R.id.tv_doctor_hospital, "field 'tv_doctor_hospital'");
    view = finder.findRequiredView(source, R.id.tv_hospital_department, "field 'tv_hospital_department'");
    target.tv_hospital_department = finder.castView(view, R.id.tv_hospital_department, "field 'tv_hospital_department'");
    view = finder.findRequiredView(source, R.id.tv_good_direction, "field 'tv_good_direction'");
    target.tv_good_direction = finder.castView(view, R.id.tv_good_direction, "field 'tv_good_direction'");
    view = finder.findRequiredView(source, R.id.tv_outpatient_time, "field 'tv_outpatient_time'");
    target.tv_outpatient_time = finder.castView(view, R.id.tv_outpatient_time, "field 'tv_outpatient_time'");
    view = finder.findRequiredView(source, R.id.tv_personal_profile, "field 'tv_personal_profile'");
    target.tv_personal_profile = finder.castView(view, R.id.tv_personal_profile, "field 'tv_personal_profile'");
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
    view = finder.findRequiredView(source, R.id.ll_show_gn, "field 'll_show_gn'");
    // ll_show_gn is bound last, matching its place at the end of the activity's declarations.
    // initData sets its visibility, so that call depends on this binding having already run.
    target.ll_show_gn = finder.castView(view, R.id.ll_show_gn, "field 'll_show_gn'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order, so the target no longer refers
   * to the views. It does no lookups.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.doc_base_info = null;
    target.tv_state_consult = null;
    target.tv_state_call = null;
    target.ll_state_consult = null;
    target.ll_state_call = null;
    target.tv_doctor_hospital = null;
    target.tv_hospital_department = null;
    target.tv_good_direction = null;
    target.tv_outpatient_time = null;
    target.tv_personal_profile = null;
    target.iv_doc_heard = null;
    target.tv_doctor_name = null;
    target.tv_doctor_tag = null;
    target.tv_join_host = null;
    target.tv_doctor_desc = null;
    target.tv_doctor_score = null;
    target.ll_right = null;
    target.ll_show_gn = null;
  }
}
