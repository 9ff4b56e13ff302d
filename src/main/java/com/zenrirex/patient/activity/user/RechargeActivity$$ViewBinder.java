/*
 * Binds RechargeActivity's single topview field, with bind throwing if the layout lacks that id,
 * and unbind clears the field again.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
  }

  @Override
  public void unbind(T target) {
    target.topview = null;
  }
}
