/*
 * Copies the five annotated views of the QR-code layout into a MyQRActivity's fields by id,
 * casting each one to its field type. unbind clears those five fields again, so the activity drops
 * its references to them.
 */
package com.zenrirex.patient.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;

public class MyQRActivity$$ViewBinder<T extends MyQRActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of another type makes the finder fail with the quoted field
        // description instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = (CommonTopView) finder.castView(view, R.id.topview, "field 'topview'");
        view = (View) finder.findRequiredView(source, R.id.iv_my_qr_code, "field 'iv_my_qr_code'");
        target.iv_my_qr_code = (ImageView) finder.castView(view, R.id.iv_my_qr_code, "field 'iv_my_qr_code'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_qr_info, "field 'tv_user_qr_info'");
        target.tv_user_qr_info = (TextView) finder.castView(view, R.id.tv_user_qr_info, "field 'tv_user_qr_info'");
        view = (View) finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
        target.btn_save = (Button) finder.castView(view, R.id.btn_save, "field 'btn_save'");
        view = (View) finder.findRequiredView(source, R.id.btn_share, "field 'btn_share'");
        target.btn_share = (Button) finder.castView(view, R.id.btn_share, "field 'btn_share'");
    }

    /**
     * Keep this list in step with bind: each field set there is nulled here.
     */
    @Override public void unbind(T target) {
        target.topview = null;
        target.iv_my_qr_code = null;
        target.tv_user_qr_info = null;
        target.btn_save = null;
        target.btn_share = null;
    }
}
