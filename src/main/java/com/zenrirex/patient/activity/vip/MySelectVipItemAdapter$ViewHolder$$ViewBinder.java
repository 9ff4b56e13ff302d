/*
 * Binds the four views of one VIP item row into a MySelectVipItemAdapter.ViewHolder and releases
 * them again; ButterKnife.bind in the holder's constructor runs bind, and unbind clears the same
 * fields.
 */
package com.zenrirex.patient.activity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;

public class MySelectVipItemAdapter$ViewHolder$$ViewBinder<T extends com.zenrirex.patient.activity.vip.MySelectVipItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source and casts the view to the field's type; findRequiredView fails if
   * an id is missing from the row layout, so list_item_vip_tag must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_vip_icon, "field 'iv_vip_icon'");
    target.iv_vip_icon = (ImageView) finder.castView(view, R.id.iv_vip_icon, "field 'iv_vip_icon'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tv_vip_name'");
    target.tv_vip_name = (TextView) finder.castView(view, R.id.tv_vip_name, "field 'tv_vip_name'");
    view = finder.findRequiredView(source, R.id.tv_vip_price, "field 'tv_vip_price'");
    target.tv_vip_price = (TextView) finder.castView(view, R.id.tv_vip_price, "field 'tv_vip_price'");
    view = finder.findRequiredView(source, R.id.tv_vip_desc, "field 'tv_vip_desc'");
    target.tv_vip_desc = (TextView) finder.castView(view, R.id.tv_vip_desc, "field 'tv_vip_desc'");
  }

  /**
   * Nulls every bound field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_vip_icon = null;
    target.tv_vip_name = null;
    target.tv_vip_price = null;
    target.tv_vip_desc = null;
  }
}
