/*
 * Binds the password screen's views for ButterKnife. bind resolves the top bar, the old-password
 * input, the new-password input and the submit button, and assigns them to the target's fields.
 * unbind clears those fields again.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyEditTextView;

/**
 * The target's field names and view types are fixed here. Changing met_pwd or met_new_pwd in the
 * activity or the layout needs the same change in this class.
 */
public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = (CommonTopView) finder.castView(view, R.id.topview, "field 'topview'");
        // Both password inputs are MyEditTextView, so their text is read with getCEtText rather
        // than getText.
        view = (View) finder.findRequiredView(source, R.id.met_pwd, "field 'met_pwd'");
        target.met_pwd = (MyEditTextView) finder.castView(view, R.id.met_pwd, "field 'met_pwd'");
        view = (View) finder.findRequiredView(source, R.id.met_new_pwd, "field 'met_new_pwd'");
        target.met_new_pwd = (MyEditTextView) finder.castView(view, R.id.met_new_pwd, "field 'met_new_pwd'");
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = (Button) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    }

    @Override
    public void unbind(T target) {
        // After this, any callback on the target that touches these fields would see null.
        target.topview = null;
        target.met_pwd = null;
        target.met_new_pwd = null;
        target.btn_submit = null;
    }
}
