/*
 * Wires MainActivity's tab host for the view-binding library: bind finds the required view with
 * the platform tabhost id, casts it into mTabHost, and unbind nulls that field again.
 */
package com.zenrirex.patient;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrirex.patient.widget.MyFragmentTabHostChanged;

public class MainActivity$$ViewBinder<T extends com.zenrirex.patient.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
  }

  @Override public void unbind(T target) {
    target.mTabHost = null;
  }
}
