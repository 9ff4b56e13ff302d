/*
 * Wires the eight annotated widget fields of MySettingActivity to the views of its inflated
 * layout, and later releases them. bind looks up each id through the ButterKnife Finder, which
 * throws with the quoted field name when the view is missing, then casts the view to the field's
 * declared type. unbind nulls the same fields so the activity stops holding the views.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyTitleContentLineView;

public class MySettingActivity$$ViewBinder<T extends com.zenrirex.patient.activity.user.MySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // This one local is reused for every lookup, and each find is followed by a cast straight into
    // the target's field.
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.tcl_my_nick_name, "field 'tcl_my_nick_name'");
    target.tcl_my_nick_name = finder.castView(view, R.id.tcl_my_nick_name, "field 'tcl_my_nick_name'");
    view = finder.findRequiredView(source, R.id.tcl_my_phone, "field 'tcl_my_phone'");
    target.tcl_my_phone = finder.castView(view, R.id.tcl_my_phone, "field 'tcl_my_phone'");
    view = finder.findRequiredView(source, R.id.tcl_my_pwd, "field 'tcl_my_pwd'");
    target.tcl_my_pwd = finder.castView(view, R.id.tcl_my_pwd, "field 'tcl_my_pwd'");
    view = finder.findRequiredView(source, R.id.tcl_my_qr, "field 'tcl_my_qr'");
    target.tcl_my_qr = finder.castView(view, R.id.tcl_my_qr, "field 'tcl_my_qr'");
    view = finder.findRequiredView(source, R.id.rl_heard_layout, "field 'rl_heard_layout'");
    target.rl_heard_layout = finder.castView(view, R.id.rl_heard_layout, "field 'rl_heard_layout'");
    view = finder.findRequiredView(source, R.id.iv_user_heard, "field 'iv_user_heard'");
    target.iv_user_heard = finder.castView(view, R.id.iv_user_heard, "field 'iv_user_heard'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btn_exit'");
    target.btn_exit = finder.castView(view, R.id.btn_exit, "field 'btn_exit'");
  }

  /**
   * Must null exactly the fields that bind assigns, so adding a bound field means editing both
   * methods.
   */
  @Override
  public void unbind(T target) {
    target.topview = null;
    target.tcl_my_nick_name = null;
    target.tcl_my_phone = null;
    target.tcl_my_pwd = null;
    target.tcl_my_qr = null;
    target.rl_heard_layout = null;
    target.iv_user_heard = null;
    target.btn_exit = null;
  }
}
