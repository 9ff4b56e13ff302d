/*
 * Binds the four views RegistActivity3 uses. Each is looked up as required and cast to its field's
 * type, and all are cleared again on unbind.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;

public class RegistActivity3$$ViewBinder<T extends RegistActivity3> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails here, with the quoted field name in the error, before the activity touches
   * any of these views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.met_pwd, "field 'met_pwd'");
    target.met_pwd = finder.castView(view, R.id.met_pwd, "field 'met_pwd'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.cb_show_pwd, "field 'cb_show_pwd'");
    target.cb_show_pwd = finder.castView(view, R.id.cb_show_pwd, "field 'cb_show_pwd'");
  }

  /**
   * Nulls each field that bind set.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.met_pwd = null;
    target.btn_submit = null;
    target.cb_show_pwd = null;
  }
}
