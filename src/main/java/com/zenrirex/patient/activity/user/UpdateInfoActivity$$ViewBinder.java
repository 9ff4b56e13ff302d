/*
 * Binds UpdateInfoActivity's title bar, nickname row and avatar row to its fields, and nulls them
 * on unbind. Each view is required, so a missing id fails at bind time with the field name in the
 * message.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyTitleContentLineView;

public class UpdateInfoActivity$$ViewBinder<T extends UpdateInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.tcl_user_nick, "field 'tcl_user_nick'");
    target.tcl_user_nick = finder.castView(view, R.id.tcl_user_nick, "field 'tcl_user_nick'");
    view = finder.findRequiredView(source, R.id.rl_user_heard, "field 'rl_user_heard'");
    target.rl_user_heard = finder.castView(view, R.id.rl_user_heard, "field 'rl_user_heard'");
  }

  /**
   * Clears the three fields that bind set, so the activity keeps no views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.tcl_user_nick = null;
    target.rl_user_heard = null;
  }
}
