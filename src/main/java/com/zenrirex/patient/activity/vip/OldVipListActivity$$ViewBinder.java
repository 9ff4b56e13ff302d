/*
 * Binds the title bar and the pull-to-refresh list of OldVipListActivity by id; findRequiredView
 * fails if either id is absent from the layout, and unbind clears both fields.
 */
package com.zenrirex.patient.activity.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshListView;

public class OldVipListActivity$$ViewBinder<T extends com.zenrirex.patient.activity.vip.OldVipListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = (CommonTopView) finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.lv_pull_refresh, "field 'lv_pull_refresh'");
    target.lv_pull_refresh = (PullToRefreshListView) finder.castView(view, R.id.lv_pull_refresh, "field 'lv_pull_refresh'");
  }

  /**
   * Drops both view references so these fields no longer hold the activity's views.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.lv_pull_refresh = null;
  }
}
