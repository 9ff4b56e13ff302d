/*
 * Binds the five views of one VIP team list row onto an FM2VipAdapter.ViewHolder and releases them
 * again. bind finds each view by its id in the source view and casts it to the field's type.
 * ButterKnife's findRequiredView fails with the quoted field name when an id is absent from the
 * row layout, so every id here must exist in that layout. unbind sets the same five fields to null
 * so the holder stops referencing the row's views.
 */
package com.zenrirex.patient.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;

public class FM2VipAdapter$ViewHolder$$ViewBinder<T extends FM2VipAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_vip_aspect, "field 'tv_vip_aspect'");
    target.tv_vip_aspect = finder.castView(view, R.id.tv_vip_aspect, "field 'tv_vip_aspect'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tv_vip_name'");
    target.tv_vip_name = finder.castView(view, R.id.tv_vip_name, "field 'tv_vip_name'");
    view = finder.findRequiredView(source, R.id.tv_vip_desc, "field 'tv_vip_desc'");
    target.tv_vip_desc = finder.castView(view, R.id.tv_vip_desc, "field 'tv_vip_desc'");
    view = finder.findRequiredView(source, R.id.tv_vip_aspect_detail, "field 'tv_vip_aspect_detail'");
    target.tv_vip_aspect_detail = finder.castView(view, R.id.tv_vip_aspect_detail, "field 'tv_vip_aspect_detail'");
    view = finder.findRequiredView(source, R.id.iv_vip_start, "field 'iv_vip_start'");
    target.iv_vip_start = finder.castView(view, R.id.iv_vip_start, "field 'iv_vip_start'");
  }

  @Override public void unbind(T target) {
    target.tv_vip_aspect = null;
    target.tv_vip_name = null;
    target.tv_vip_desc = null;
    target.tv_vip_aspect_detail = null;
    target.iv_vip_start = null;
  }
}
