/*
 * Looks up the five views RegistActivity2 needs in its layout and stores each one in the matching
 * field, then clears those fields again on unbind. Every lookup is required, so a layout without
 * one of these ids fails when binding, and the message names the field.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;

public class RegistActivity2$$ViewBinder<T extends RegistActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up and then cast to the field's declared type. The quoted text only names
    // the field in error messages.
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.met_ver_code, "field 'met_ver_code'");
    target.met_ver_code = finder.castView(view, R.id.met_ver_code, "field 'met_ver_code'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.tv_ver_code_cd, "field 'tv_ver_code_cd'");
    target.tv_ver_code_cd = finder.castView(view, R.id.tv_ver_code_cd, "field 'tv_ver_code_cd'");
    view = finder.findRequiredView(source, R.id.ll_verification_code, "field 'll_verification_code'");
    target.ll_verification_code = finder.castView(view, R.id.ll_verification_code, "field 'll_verification_code'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.met_ver_code = null;
    target.btn_submit = null;
    target.tv_ver_code_cd = null;
    target.ll_verification_code = null;
  }
}
