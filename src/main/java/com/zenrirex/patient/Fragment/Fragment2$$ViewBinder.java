/*
 * Connects the five view fields of Fragment2 to views in its inflated layout, then clears them
 * again. bind looks up each view by id through the finder and casts it to the field's type.
 * findRequiredView raises an error naming the field when the id is absent.
 */
package com.zenrirex.patient.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;

public class Fragment2$$ViewBinder<T extends Fragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.lv_pull_refresh, "field 'lv_pull_refresh'");
    target.lv_pull_refresh = finder.castView(view, R.id.lv_pull_refresh, "field 'lv_pull_refresh'");
    view = finder.findRequiredView(source, R.id.ll_have_vip, "field 'll_have_vip'");
    target.ll_have_vip = finder.castView(view, R.id.ll_have_vip, "field 'll_have_vip'");
    view = finder.findRequiredView(source, R.id.tcl_new_vip, "field 'tcl_new_vip'");
    target.tcl_new_vip = finder.castView(view, R.id.tcl_new_vip, "field 'tcl_new_vip'");
    view = finder.findRequiredView(source, R.id.tcl_old_vip_list, "field 'tcl_old_vip_list'");
    target.tcl_old_vip_list = finder.castView(view, R.id.tcl_old_vip_list, "field 'tcl_old_vip_list'");
  }

  /**
   * Sets the same five fields that bind filled back to null, so the fragment keeps no view
   * references once unbound.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.lv_pull_refresh = null;
    target.ll_have_vip = null;
    target.tcl_new_vip = null;
    target.tcl_old_vip_list = null;
  }
}
