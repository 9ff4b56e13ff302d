/*
 * Binds SelVipTagActivity's title bar, list and submit button to their ids in source, and clears
 * the same three fields on unbind.
 */
package com.zenrirex.patient.activity.vip;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;

public class SelVipTagActivity$$ViewBinder<T extends SelVipTagActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field text when an id is missing, and castView checks
     * that the view fits the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = finder.castView(view, R.id.topview, "field 'topview'");
        view = finder.findRequiredView(source, R.id.lv_my_sel, "field 'lv_my_sel'");
        target.lv_my_sel = finder.castView(view, R.id.lv_my_sel, "field 'lv_my_sel'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    }

    /**
     * Keep this list in step with bind, so no bound view stays referenced.
     */
    @Override public void unbind(T target) {
        target.topview = null;
        target.lv_my_sel = null;
        target.btn_submit = null;
    }
}
