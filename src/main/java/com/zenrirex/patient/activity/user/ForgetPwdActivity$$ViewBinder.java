/*
 * Binds ForgetPwdActivity's nine view fields to views in the layout and releases them again. In
 * bind, findRequiredView looks up each id and fails with the quoted field description if the view
 * is absent. castView then converts the view to the type of the matching field, so an id whose
 * view has a different type also fails here.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.met_ver_code, "field 'met_ver_code'");
    target.met_ver_code = finder.castView(view, R.id.met_ver_code, "field 'met_ver_code'");
    view = finder.findRequiredView(source, R.id.met_pwd, "field 'met_pwd'");
    target.met_pwd = finder.castView(view, R.id.met_pwd, "field 'met_pwd'");
    view = finder.findRequiredView(source, R.id.cb_show_pwd, "field 'cb_show_pwd'");
    target.cb_show_pwd = finder.castView(view, R.id.cb_show_pwd, "field 'cb_show_pwd'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.tv_ver_code_cd, "field 'tv_ver_code_cd'");
    target.tv_ver_code_cd = finder.castView(view, R.id.tv_ver_code_cd, "field 'tv_ver_code_cd'");
    view = finder.findRequiredView(source, R.id.ll_verification_code, "field 'll_verification_code'");
    target.ll_verification_code = finder.castView(view, R.id.ll_verification_code, "field 'll_verification_code'");
    view = finder.findRequiredView(source, R.id.rl_set_phone, "field 'rl_set_phone'");
    target.rl_set_phone = finder.castView(view, R.id.rl_set_phone, "field 'rl_set_phone'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
  }

  /**
   * Setting every bound field back to null drops the activity's references to the views once
   * unbinding happens. Code that reads these fields afterwards sees null, and the countdown
   * callbacks in ForgetPwdActivity check these fields for null before use.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.met_ver_code = null;
    target.met_pwd = null;
    target.cb_show_pwd = null;
    target.btn_submit = null;
    target.tv_ver_code_cd = null;
    target.ll_verification_code = null;
    target.rl_set_phone = null;
    target.et_phone = null;
  }
}
