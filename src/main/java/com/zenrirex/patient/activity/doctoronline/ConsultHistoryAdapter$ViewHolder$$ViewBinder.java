/*
 * Binds the ViewHolder's content TextView from the row view by id, failing if the view is missing
 * or of another type, and nulls the field on unbind.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenrirex.patient.R;

public class ConsultHistoryAdapter$ViewHolder$$ViewBinder<T extends ConsultHistoryAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
