/*
 * Binds FeedbackActivity's two view fields from the layout in bind and clears them in unbind. Each
 * view is looked up by id as a required view, so a missing id fails with the quoted field
 * description, and is then cast to the field's declared type.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_feedback, "field 'edit_feedback'");
    target.edit_feedback = finder.castView(view, R.id.edit_feedback, "field 'edit_feedback'");
    view = finder.findRequiredView(source, R.id.btn_my_set_feedback_send, "field 'btn_my_set_feedback_send'");
    target.btn_my_set_feedback_send = finder.castView(view, R.id.btn_my_set_feedback_send, "field 'btn_my_set_feedback_send'");
  }

  @Override public void unbind(T target) {
    target.edit_feedback = null;
    target.btn_my_set_feedback_send = null;
  }
}
