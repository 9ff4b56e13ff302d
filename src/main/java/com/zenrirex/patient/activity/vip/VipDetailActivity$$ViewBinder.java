/*
 * Copies the fourteen views of the VIP detail layout into the same-named fields of a
 * VipDetailActivity, and clears them again. bind looks up each id in the source, casts the result
 * to the field's declared type and assigns it. unbind sets each of those fields back to null, so
 * the two methods must list the same fields.
 */
package com.zenrirex.patient.activity.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;

/**
 * ButterKnife finds this class by the activity's name plus the $$ViewBinder suffix. The generic
 * bound lets it also serve subclasses of VipDetailActivity.
 */
public class VipDetailActivity$$ViewBinder<T extends VipDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for each lookup. findRequiredView throws when an id is absent from
    // the source, and the quoted field name goes into that error, so a layout missing any of these
    // ids fails here rather than later with a null field.
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    // castView converts the found view to the type of topview, a CommonTopView, so a view of
    // another class under that id fails at this cast.
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.iv_vip_icon, "field 'iv_vip_icon'");
    target.iv_vip_icon = finder.castView(view, R.id.iv_vip_icon, "field 'iv_vip_icon'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tv_vip_name'");
    target.tv_vip_name = finder.castView(view, R.id.tv_vip_name, "field 'tv_vip_name'");
    view = finder.findRequiredView(source, R.id.tv_vip_price, "field 'tv_vip_price'");
    target.tv_vip_price = finder.castView(view, R.id.tv_vip_price, "field 'tv_vip_price'");
    view = finder.findRequiredView(source, R.id.tv_vip_desc, "field 'tv_vip_desc'");
    target.tv_vip_desc = finder.castView(view, R.id.tv_vip_desc, "field 'tv_vip_desc'");
    view = finder.findRequiredView(source, R.id.tv_vip_p_num, "field 'tv_vip_p_num'");
    target.tv_vip_p_num = finder.castView(view, R.id.tv_vip_p_num, "field 'tv_vip_p_num'");
    view = finder.findRequiredView(source, R.id.tv_vip_time, "field 'tv_vip_time'");
    target.tv_vip_time = finder.castView(view, R.id.tv_vip_time, "field 'tv_vip_time'");
    view = finder.findRequiredView(source, R.id.tv_vip_danan, "field 'tv_vip_danan'");
    target.tv_vip_danan = finder.castView(view, R.id.tv_vip_danan, "field 'tv_vip_danan'");
    view = finder.findRequiredView(source, R.id.tv_vip_online, "field 'tv_vip_online'");
    target.tv_vip_online = finder.castView(view, R.id.tv_vip_online, "field 'tv_vip_online'");
    view = finder.findRequiredView(source, R.id.tv_vip_call, "field 'tv_vip_call'");
    target.tv_vip_call = finder.castView(view, R.id.tv_vip_call, "field 'tv_vip_call'");
    view = finder.findRequiredView(source, R.id.tv_vip_add, "field 'tv_vip_add'");
    target.tv_vip_add = finder.castView(view, R.id.tv_vip_add, "field 'tv_vip_add'");
    view = finder.findRequiredView(source, R.id.tv_vip_other, "field 'tv_vip_other'");
    target.tv_vip_other = finder.castView(view, R.id.tv_vip_other, "field 'tv_vip_other'");
    view = finder.findRequiredView(source, R.id.ll_user_protocol, "field 'll_user_protocol'");
    target.ll_user_protocol = finder.castView(view, R.id.ll_user_protocol, "field 'll_user_protocol'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity holds no references to the bound views, and any later use of these
    // fields meets a null.
    target.topview = null;
    target.btn_submit = null;
    target.iv_vip_icon = null;
    target.tv_vip_name = null;
    target.tv_vip_price = null;
    target.tv_vip_desc = null;
    target.tv_vip_p_num = null;
    target.tv_vip_time = null;
    target.tv_vip_danan = null;
    target.tv_vip_online = null;
    target.tv_vip_call = null;
    target.tv_vip_add = null;
    target.tv_vip_other = null;
    target.ll_user_protocol = null;
  }
}
