/*
 * Attaches the sixteen views of a search result row to SearchListAdapter.ViewHolder's fields and
 * detaches them. A single row layout carries both the individual-doctor section and the team
 * section, and every lookup is required. A row inflated from a layout that lacks any of these ids
 * therefore fails at bind time, rather than later when getChildView sets its contents. unbind
 * nulls the same fields in the same order.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.MyGridView;

// Generated code from Butter Knife. Do not modify!
public class SearchListAdapter$ViewHolder$$ViewBinder<T extends com.zenrirex.patient.activity.doctoronline.SearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Doctor-section views are looked up first, then the two section containers, then the
   * team-section views; each lookup names its field if the view is absent or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doc_heard, "field 'iv_doc_heard'");
    target.iv_doc_heard = (ImageView) finder.castView(view, R.id.iv_doc_heard, "field 'iv_doc_heard'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    target.tv_doctor_name = (TextView) finder.castView(view, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    view = finder.findRequiredView(source, R.id.tv_doctor_tag, "field 'tv_doctor_tag'");
    target.tv_doctor_tag = (TextView) finder.castView(view, R.id.tv_doctor_tag, "field 'tv_doctor_tag'");
    view = finder.findRequiredView(source, R.id.tv_join_host, "field 'tv_join_host'");
    target.tv_join_host = (TextView) finder.castView(view, R.id.tv_join_host, "field 'tv_join_host'");
    view = finder.findRequiredView(source, R.id.tv_doctor_desc, "field 'tv_doctor_desc'");
    target.tv_doctor_desc = (TextView) finder.castView(view, R.id.tv_doctor_desc, "field 'tv_doctor_desc'");
    view = finder.findRequiredView(source, R.id.tv_doctor_score, "field 'tv_doctor_score'");
    target.tv_doctor_score = (TextView) finder.castView(view, R.id.tv_doctor_score, "field 'tv_doctor_score'");
    view = finder.findRequiredView(source, R.id.inc_layout_2, "field 'inc_layout_2'");
    // inc_layout_2 is kept as a plain View with no cast, since the adapter only toggles its
    // visibility.
    target.inc_layout_2 = view;
    view = finder.findRequiredView(source, R.id.ll_group_1, "field 'll_group_1'");
    // ll_group_1 is the team container whose visibility the adapter switches against inc_layout_2.
    target.ll_group_1 = (LinearLayout) finder.castView(view, R.id.ll_group_1, "field 'll_group_1'");
    view = finder.findRequiredView(source, R.id.iv_team_pic, "field 'iv_team_pic'");
    target.iv_team_pic = (ImageView) finder.castView(view, R.id.iv_team_pic, "field 'iv_team_pic'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tv_team_name'");
    target.tv_team_name = (TextView) finder.castView(view, R.id.tv_team_name, "field 'tv_team_name'");
    view = finder.findRequiredView(source, R.id.tv_team_hostipal, "field 'tv_team_hostipal'");
    target.tv_team_hostipal = (TextView) finder.castView(view, R.id.tv_team_hostipal, "field 'tv_team_hostipal'");
    view = finder.findRequiredView(source, R.id.tv_team_captain_name, "field 'tv_team_captain_name'");
    target.tv_team_captain_name = (TextView) finder.castView(view, R.id.tv_team_captain_name, "field 'tv_team_captain_name'");
    view = finder.findRequiredView(source, R.id.tv_team_captain_position, "field 'tv_team_captain_position'");
    target.tv_team_captain_position = (TextView) finder.castView(view, R.id.tv_team_captain_position, "field 'tv_team_captain_position'");
    view = finder.findRequiredView(source, R.id.gv_team_users, "field 'gv_team_users'");
    // The team member grid is cast to the app's MyGridView; the adapter gives it a fresh member
    // adapter on every team row.
    target.gv_team_users = (MyGridView) finder.castView(view, R.id.gv_team_users, "field 'gv_team_users'");
    view = finder.findRequiredView(source, R.id.tv_team_captain_good, "field 'tv_team_captain_good'");
    target.tv_team_captain_good = (TextView) finder.castView(view, R.id.tv_team_captain_good, "field 'tv_team_captain_good'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right'");
    // ll_right holds the score, and the adapter hides it when the rating is not positive.
    target.ll_right = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'll_right'");
  }

  /**
   * Clears every field that bind set, so a holder no longer references its row's views.
   */
  @Override public void unbind(T target) {
    target.iv_doc_heard = null;
    target.tv_doctor_name = null;
    target.tv_doctor_tag = null;
    target.tv_join_host = null;
    target.tv_doctor_desc = null;
    target.tv_doctor_score = null;
    target.inc_layout_2 = null;
    target.ll_group_1 = null;
    target.iv_team_pic = null;
    target.tv_team_name = null;
    target.tv_team_hostipal = null;
    target.tv_team_captain_name = null;
    target.tv_team_captain_position = null;
    target.gv_team_users = null;
    target.tv_team_captain_good = null;
    target.ll_right = null;
  }
}
