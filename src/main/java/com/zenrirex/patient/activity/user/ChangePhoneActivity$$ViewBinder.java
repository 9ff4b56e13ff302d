/*
 * Binds the phone screen's views for ButterKnife. bind resolves the phone input, the
 * verification-code input, the "get code" row, the countdown label, the top bar and the submit
 * button by id. It assigns each one to the target field of the same name, and unbind nulls all
 * six.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyEditTextView;

/**
 * T is bounded by ChangePhoneActivity, so this binder writes the activity's package-private fields
 * directly. Renaming one of those fields means changing it here as well.
 */
public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view goes through findRequiredView then castView. A missing id or a view of the
        // wrong class stops binding with an error that names the field, such as "field 'topview'".
        view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = (CommonTopView) finder.castView(view, R.id.topview, "field 'topview'");
        view = (View) finder.findRequiredView(source, R.id.met_user_phone, "field 'met_user_phone'");
        target.met_user_phone = (MyEditTextView) finder.castView(view, R.id.met_user_phone, "field 'met_user_phone'");
        view = (View) finder.findRequiredView(source, R.id.met_ver_code, "field 'met_ver_code'");
        target.met_ver_code = (EditText) finder.castView(view, R.id.met_ver_code, "field 'met_ver_code'");
        view = (View) finder.findRequiredView(source, R.id.ll_verification_code, "field 'll_verification_code'");
        target.ll_verification_code = (LinearLayout) finder.castView(view, R.id.ll_verification_code, "field 'll_verification_code'");
        view = (View) finder.findRequiredView(source, R.id.tv_ver_code_cd, "field 'tv_ver_code_cd'");
        target.tv_ver_code_cd = (TextView) finder.castView(view, R.id.tv_ver_code_cd, "field 'tv_ver_code_cd'");
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = (Button) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the target drop its references to the view tree. Each of the
        // fields set in bind is cleared here.
        target.topview = null;
        target.met_user_phone = null;
        target.met_ver_code = null;
        target.ll_verification_code = null;
        target.tv_ver_code_cd = null;
        target.btn_submit = null;
    }
}
