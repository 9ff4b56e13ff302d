/*
 * Copies the six annotated views of the verification-code login layout from a source into a
 * LoginVcodeActivity's fields, and clears them again. bind looks up each id with the finder and
 * casts the view to the field's type. unbind sets the same six fields back to null, so the
 * activity stops holding those views.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CleanEditText;
import com.zenrirex.patient.views.CommonTopView;

public class LoginVcodeActivity$$ViewBinder<T extends LoginVcodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView fails the same way when the view has another type. A layout lacking any of
        // these ids therefore stops binding instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = (CommonTopView) finder.castView(view, R.id.topview, "field 'topview'");
        view = (View) finder.findRequiredView(source, R.id.cle_phone, "field 'cle_phone'");
        target.cle_phone = (CleanEditText) finder.castView(view, R.id.cle_phone, "field 'cle_phone'");
        view = (View) finder.findRequiredView(source, R.id.cle_vcode, "field 'cle_vcode'");
        target.cle_vcode = (CleanEditText) finder.castView(view, R.id.cle_vcode, "field 'cle_vcode'");
        view = (View) finder.findRequiredView(source, R.id.tv_app_version, "field 'tv_app_version'");
        target.tv_app_version = (TextView) finder.castView(view, R.id.tv_app_version, "field 'tv_app_version'");
        view = (View) finder.findRequiredView(source, R.id.tv_obtain_vcode, "field 'tv_obtain_vcode'");
        target.tv_obtain_vcode = (TextView) finder.castView(view, R.id.tv_obtain_vcode, "field 'tv_obtain_vcode'");
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = (Button) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    }

    /**
     * Each field assigned in bind is cleared here, so a field added to one method needs a matching
     * line in the other.
     */
    @Override public void unbind(T target) {
        target.topview = null;
        target.cle_phone = null;
        target.cle_vcode = null;
        target.tv_app_version = null;
        target.tv_obtain_vcode = null;
        target.btn_submit = null;
    }
}
