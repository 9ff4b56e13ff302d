/*
 * Binds the four views of AutognosticActivity from source by resource id into the activity's
 * annotated fields, and clears them again on unbind. findRequiredView fails with an error naming
 * the field when the id is absent, and castView checks the found view against the field's declared
 * type before assignment.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyTitleContentLineView;

public class AutognosticActivity$$ViewBinder<T extends AutognosticActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = (CommonTopView) finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.tcl_consult_new, "field 'tcl_consult_new'");
    target.tcl_consult_new = (MyTitleContentLineView) finder.castView(view, R.id.tcl_consult_new, "field 'tcl_consult_new'");
    view = finder.findRequiredView(source, R.id.tcl_consult_history, "field 'tcl_consult_history'");
    target.tcl_consult_history = (MyTitleContentLineView) finder.castView(view, R.id.tcl_consult_history, "field 'tcl_consult_history'");
    view = finder.findRequiredView(source, R.id.tcl_autognostic, "field 'tcl_autognostic'");
    target.tcl_autognostic = (MyTitleContentLineView) finder.castView(view, R.id.tcl_autognostic, "field 'tcl_autognostic'");
  }

  /**
   * Nulling the fields drops the target's references to its views, so they are no longer held
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.tcl_consult_new = null;
    target.tcl_consult_history = null;
    target.tcl_autognostic = null;
  }
}
