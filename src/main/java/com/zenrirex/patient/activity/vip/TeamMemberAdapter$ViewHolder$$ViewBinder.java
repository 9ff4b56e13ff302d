/*
 * Binds a TeamMemberAdapter row holder's icon, name and position views by id, and nulls the same
 * three fields on unbind.
 */
package com.zenrirex.patient.activity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;

public class TeamMemberAdapter$ViewHolder$$ViewBinder<T extends com.zenrirex.patient.activity.vip.TeamMemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_member_icon, "field 'iv_member_icon'");
    target.iv_member_icon = (ImageView) finder.castView(view, R.id.iv_member_icon, "field 'iv_member_icon'");
    view = (View) finder.findRequiredView(source, R.id.tv_member_name, "field 'tv_member_name'");
    target.tv_member_name = (TextView) finder.castView(view, R.id.tv_member_name, "field 'tv_member_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_member_position, "field 'tv_member_position'");
    target.tv_member_position = (TextView) finder.castView(view, R.id.tv_member_position, "field 'tv_member_position'");
  }

  @Override
  public void unbind(T target) {
    target.iv_member_icon = null;
    target.tv_member_name = null;
    target.tv_member_position = null;
  }
}
