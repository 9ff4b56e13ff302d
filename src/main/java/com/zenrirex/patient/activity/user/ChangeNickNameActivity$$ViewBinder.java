/*
 * Binds the nickname screen's views for ButterKnife. bind looks up the top bar, the nickname input
 * and the submit button in the source, casts each one, and assigns it to the target's field of the
 * same name. unbind sets those fields back to null.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyEditTextView;

/**
 * Each findRequiredView call fails if its id is missing from the layout, and each castView call
 * fails if the view has the wrong type. So the layout must contain all three ids with matching
 * view classes.
 */
public class ChangeNickNameActivity$$ViewBinder<T extends ChangeNickNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = (CommonTopView) finder.castView(view, R.id.topview, "field 'topview'");
        view = (View) finder.findRequiredView(source, R.id.met_nick_name, "field 'met_nick_name'");
        target.met_nick_name = (MyEditTextView) finder.castView(view, R.id.met_nick_name, "field 'met_nick_name'");
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = (Button) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    }

    @Override
    public void unbind(T target) {
        target.topview = null;
        target.met_nick_name = null;
        target.btn_submit = null;
    }
}
