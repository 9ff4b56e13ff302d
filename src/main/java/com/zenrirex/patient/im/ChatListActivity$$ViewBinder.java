/*
 * Looks up the target's three views in source by id and casts each one to its field's type before
 * assigning it. findRequiredView fails with the field's name when a view is absent. unbind sets
 * the same three fields back to null so the views are no longer referenced.
 */
package com.zenrirex.patient.im;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;

public class ChatListActivity$$ViewBinder<T extends ChatListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.main_chatting_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.main_chatting_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty_conversation_tv, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_conversation_tv, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.topview = null;
    target.mListView = null;
    target.mEmptyView = null;
  }
}
