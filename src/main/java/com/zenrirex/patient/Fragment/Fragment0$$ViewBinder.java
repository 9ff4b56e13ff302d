/*
 * Attaches the three views Fragment0 reads after inflation: the pull-to-refresh doctor list, the
 * QR scan icon and the search bar. bind looks up each id in the inflated layout, casts it to the
 * field's type and fails with the named field when an id is absent. unbind clears the same three
 * fields.
 */
package com.zenrirex.patient.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshListView;

public class Fragment0$$ViewBinder<T extends Fragment0> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_pull_refresh, "field 'lv_pull_refresh'");
    target.lv_pull_refresh = finder.castView(view, R.id.lv_pull_refresh, "field 'lv_pull_refresh'");
    view = finder.findRequiredView(source, R.id.iv_main_qr, "field 'iv_main_qr'");
    target.iv_main_qr = finder.castView(view, R.id.iv_main_qr, "field 'iv_main_qr'");
    view = finder.findRequiredView(source, R.id.ll_to_search_doctor, "field 'll_to_search_doctor'");
    target.ll_to_search_doctor = finder.castView(view, R.id.ll_to_search_doctor, "field 'll_to_search_doctor'");
  }

  @Override public void unbind(T target) {
    target.lv_pull_refresh = null;
    target.iv_main_qr = null;
    target.ll_to_search_doctor = null;
  }
}
