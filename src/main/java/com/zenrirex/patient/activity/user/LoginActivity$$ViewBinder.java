/*
 * Connects the login screen's view fields to its layout through ButterKnife. bind looks up each of
 * the ten views by resource id in the given source, casts it to the field's type and assigns it
 * onto the target activity. unbind clears the same ten fields. The calls go in that order: bind
 * once the layout is in place, unbind when the views are no longer needed.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;

public class LoginActivity$$ViewBinder<T extends com.zenrirex.patient.activity.user.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout missing any of these ids stops binding at that view rather than leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.cle_phone, "field 'cle_phone'");
    target.cle_phone = finder.castView(view, R.id.cle_phone, "field 'cle_phone'");
    view = finder.findRequiredView(source, R.id.cle_pwd, "field 'cle_pwd'");
    target.cle_pwd = finder.castView(view, R.id.cle_pwd, "field 'cle_pwd'");
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tv_app_version'");
    target.tv_app_version = finder.castView(view, R.id.tv_app_version, "field 'tv_app_version'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd'");
    target.tv_forget_pwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'");
    view = finder.findRequiredView(source, R.id.tv_login_type1, "field 'tv_login_type1'");
    target.tv_login_type1 = finder.castView(view, R.id.tv_login_type1, "field 'tv_login_type1'");
    view = finder.findRequiredView(source, R.id.tv_login_type2, "field 'tv_login_type2'");
    target.tv_login_type2 = finder.castView(view, R.id.tv_login_type2, "field 'tv_login_type2'");
    view = finder.findRequiredView(source, R.id.tv_login_type3, "field 'tv_login_type3'");
    target.tv_login_type3 = finder.castView(view, R.id.tv_login_type3, "field 'tv_login_type3'");
    view = finder.findRequiredView(source, R.id.tv_login_vcode, "field 'tv_login_vcode'");
    target.tv_login_vcode = finder.castView(view, R.id.tv_login_vcode, "field 'tv_login_vcode'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field bound above lets the activity drop its view references; any field added
    // to bind needs a matching line here.
    target.topview = null;
    target.cle_phone = null;
    target.cle_pwd = null;
    target.tv_app_version = null;
    target.tv_forget_pwd = null;
    target.tv_login_type1 = null;
    target.tv_login_type2 = null;
    target.tv_login_type3 = null;
    target.tv_login_vcode = null;
    target.btn_submit = null;
  }
}
