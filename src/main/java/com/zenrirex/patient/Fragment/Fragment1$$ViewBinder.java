/*
 * Attaches the title bar and the pull-to-refresh consult list that Fragment1 uses. bind looks up
 * each id in the inflated layout, casts it to the field's type and fails with the field name if an
 * id is missing. unbind clears both fields.
 */
package com.zenrirex.patient.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshListView;

public class Fragment1$$ViewBinder<T extends Fragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.lv_pull_refresh, "field 'lv_pull_refresh'");
    target.lv_pull_refresh = finder.castView(view, R.id.lv_pull_refresh, "field 'lv_pull_refresh'");
  }

  @Override public void unbind(T target) {
    target.topview = null;
    target.lv_pull_refresh = null;
  }
}
