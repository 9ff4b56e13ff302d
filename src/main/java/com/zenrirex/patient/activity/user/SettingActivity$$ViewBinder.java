/*
 * Binds SettingActivity's title bar, its three setting rows and its logout button to fields, and
 * nulls them all on unbind. Every lookup is required, so a layout missing any of these ids fails
 * at bind time.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyTitleContentLineView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.tcl_feedback, "field 'tcl_feedback'");
    target.tcl_feedback = finder.castView(view, R.id.tcl_feedback, "field 'tcl_feedback'");
    view = finder.findRequiredView(source, R.id.tcl_comment, "field 'tcl_comment'");
    target.tcl_comment = finder.castView(view, R.id.tcl_comment, "field 'tcl_comment'");
    view = finder.findRequiredView(source, R.id.tcl_about_us, "field 'tcl_about_us'");
    target.tcl_about_us = finder.castView(view, R.id.tcl_about_us, "field 'tcl_about_us'");
    // The id and the field name differ here: R.id.btn_submit fills the btn_sumbit field, and the
    // error text names the field.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_sumbit'");
    target.btn_sumbit = finder.castView(view, R.id.btn_submit, "field 'btn_sumbit'");
  }

  /**
   * Clears each field that bind set.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.tcl_feedback = null;
    target.tcl_comment = null;
    target.tcl_about_us = null;
    target.btn_sumbit = null;
  }
}
