/*
 * Binds the activity's seven view fields to the views with the matching ids, and clears them
 * again. bind looks up each required view in the source and casts it to the field's type, using
 * the field name in the message for a failed lookup. unbind sets the same seven fields back to
 * null, so the activity keeps no view references after it.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyEditTextView;
import com.zenrirex.patient.views.MyTitleContentLineView;

public class SelPatientActivity$$ViewBinder<T extends SelPatientActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a lookup and a cast. The single view local is reused from pair to pair, and
   * each pair reads only its own id, so the pairs do not depend on one another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.met_pat_name, "field 'met_pat_name'");
    target.met_pat_name = finder.castView(view, R.id.met_pat_name, "field 'met_pat_name'");
    view = finder.findRequiredView(source, R.id.tcl_pat_sex, "field 'tcl_pat_sex'");
    target.tcl_pat_sex = finder.castView(view, R.id.tcl_pat_sex, "field 'tcl_pat_sex'");
    view = finder.findRequiredView(source, R.id.tcl_pat_bir, "field 'tcl_pat_bir'");
    target.tcl_pat_bir = finder.castView(view, R.id.tcl_pat_bir, "field 'tcl_pat_bir'");
    view = finder.findRequiredView(source, R.id.ll_consult_history, "field 'll_consult_history'");
    target.ll_consult_history = finder.castView(view, R.id.ll_consult_history, "field 'll_consult_history'");
    view = finder.findRequiredView(source, R.id.content_gridview, "field 'content_gridview'");
    target.content_gridview = finder.castView(view, R.id.content_gridview, "field 'content_gridview'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  /**
   * This must clear the same fields that bind sets. A field bound there but left out here would
   * keep holding its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.met_pat_name = null;
    target.tcl_pat_sex = null;
    target.tcl_pat_bir = null;
    target.ll_consult_history = null;
    target.content_gridview = null;
    target.btn_submit = null;
  }
}
