/*
 * Connects RegistActivity1's four annotated fields (title bar, phone input, submit button and
 * agreement row) to views in its layout. bind finds each required view by id, throwing with the
 * quoted field name if one is absent, and casts it to the field's type. unbind nulls all four so
 * the activity stops referencing the views.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;

public class RegistActivity1$$ViewBinder<T extends RegistActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup reuses this local before casting the view into the target's field.
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.met_phone, "field 'met_phone'");
    target.met_phone = finder.castView(view, R.id.met_phone, "field 'met_phone'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.ll_user_protocol, "field 'll_user_protocol'");
    target.ll_user_protocol = finder.castView(view, R.id.ll_user_protocol, "field 'll_user_protocol'");
  }

  @Override
  public void unbind(T target) {
    target.topview = null;
    target.met_phone = null;
    target.btn_submit = null;
    target.ll_user_protocol = null;
  }
}
