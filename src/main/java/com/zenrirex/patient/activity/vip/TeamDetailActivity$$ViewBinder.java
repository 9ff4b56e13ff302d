/*
 * Binds a TeamDetailActivity's sixteen view fields to views looked up by id in the given source,
 * and clears the same fields again. bind assigns each field once, in layout-id order, through a
 * findRequiredView and castView pair. unbind sets every one of those fields back to null so the
 * activity no longer holds views after it is released.
 */
package com.zenrirex.patient.activity.vip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyHorizontalListView;

/**
 * T is bounded to TeamDetailActivity, so these assignments can reach its package-private fields
 * directly; this class must stay in the same package as the activity.
 */
public class TeamDetailActivity$$ViewBinder<T extends com.zenrirex.patient.activity.vip.TeamDetailActivity> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds the view, then casts and
    // stores it in the target field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = (CommonTopView) finder.castView(view, R.id.topview, "field 'topview'");
    view = (View) finder.findRequiredView(source, R.id.tv_team_name, "field 'tv_team_name'");
    target.tv_team_name = (TextView) finder.castView(view, R.id.tv_team_name, "field 'tv_team_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_team_accept, "field 'tv_team_accept'");
    target.tv_team_accept = (TextView) finder.castView(view, R.id.tv_team_accept, "field 'tv_team_accept'");
    // The layout id is tv_team_desc but the field is tv_team_des; the description string names the
    // field, so any error message refers to tv_team_des.
    view = (View) finder.findRequiredView(source, R.id.tv_team_desc, "field 'tv_team_des'");
    target.tv_team_des = (TextView) finder.castView(view, R.id.tv_team_desc, "field 'tv_team_des'");
    view = (View) finder.findRequiredView(source, R.id.iv_team_star, "field 'iv_team_star'");
    target.iv_team_star = (ImageView) finder.castView(view, R.id.iv_team_star, "field 'iv_team_star'");
    view = (View) finder.findRequiredView(source, R.id.iv_doc_heard, "field 'iv_doc_heard'");
    target.iv_doc_heard = (ImageView) finder.castView(view, R.id.iv_doc_heard, "field 'iv_doc_heard'");
    view = (View) finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    target.tv_doctor_name = (TextView) finder.castView(view, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_doctor_tag, "field 'tv_doctor_tag'");
    target.tv_doctor_tag = (TextView) finder.castView(view, R.id.tv_doctor_tag, "field 'tv_doctor_tag'");
    view = (View) finder.findRequiredView(source, R.id.tv_join_host, "field 'tv_join_host'");
    target.tv_join_host = (TextView) finder.castView(view, R.id.tv_join_host, "field 'tv_join_host'");
    view = (View) finder.findRequiredView(source, R.id.tv_doctor_desc, "field 'tv_doctor_desc'");
    target.tv_doctor_desc = (TextView) finder.castView(view, R.id.tv_doctor_desc, "field 'tv_doctor_desc'");
    view = (View) finder.findRequiredView(source, R.id.ll_right, "field 'll_right'");
    target.ll_right = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'll_right'");
    view = (View) finder.findRequiredView(source, R.id.ll_team_detail, "field 'll_team_detail'");
    target.ll_team_detail = (LinearLayout) finder.castView(view, R.id.ll_team_detail, "field 'll_team_detail'");
    // Both horizontal lists are cast to the project's MyHorizontalListView, so the views in the
    // layout must be of that type or a subclass.
    view = (View) finder.findRequiredView(source, R.id.hlv_team_expert, "field 'hlv_team_expert'");
    target.hlv_team_expert = (MyHorizontalListView) finder.castView(view, R.id.hlv_team_expert, "field 'hlv_team_expert'");
    view = (View) finder.findRequiredView(source, R.id.hlv_team_member, "field 'hlv_team_member'");
    target.hlv_team_member = (MyHorizontalListView) finder.castView(view, R.id.hlv_team_member, "field 'hlv_team_member'");
    // The field name starts with ll_ but the view is cast to RelativeLayout; the layout must use a
    // RelativeLayout for this id.
    view = (View) finder.findRequiredView(source, R.id.ll_ranking_bg, "field 'll_ranking_bg'");
    target.ll_ranking_bg = (RelativeLayout) finder.castView(view, R.id.ll_ranking_bg, "field 'll_ranking_bg'");
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = (Button) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  @Override
  public void unbind(T target) {
    target.topview = null;
    target.tv_team_name = null;
    target.tv_team_accept = null;
    target.tv_team_des = null;
    target.iv_team_star = null;
    target.iv_doc_heard = null;
    target.tv_doctor_name = null;
    target.tv_doctor_tag = null;
    target.tv_join_host = null;
    target.tv_doctor_desc = null;
    target.ll_right = null;
    target.ll_team_detail = null;
    target.hlv_team_expert = null;
    target.hlv_team_member = null;
    target.ll_ranking_bg = null;
    target.btn_submit = null;
  }
}
