/*
 * Connects each view field of SavePatientMesActivity to its view in the layout, and later lets go
 * of those views. bind looks up fourteen ids in source through the Butter Knife finder, casts each
 * view it finds to the field's declared type and stores it on the target. unbind sets the same
 * fourteen fields back to null. The activity reads these fields in initData, onClick, isCheck and
 * its request code, so bind has to run before any of them.
 */
package com.zenrirex.patient.activity.vip;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;

public class SavePatientMesActivity$$ViewBinder<T extends SavePatientMesActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error that names the quoted field text, such as field
     * 'topview', when the id is absent from source, so binding stops at the first missing id.
     * castView then checks the view against the field's type, so a layout with the wrong widget
     * type for a field fails here rather than at first use.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view is reused for every lookup, and each pair of lines binds one id to
        // one field.
        view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = finder.castView(view, R.id.topview, "field 'topview'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
        view = finder.findRequiredView(source, R.id.iv_vip_icon, "field 'iv_vip_icon'");
        target.iv_vip_icon = finder.castView(view, R.id.iv_vip_icon, "field 'iv_vip_icon'");
        view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tv_vip_name'");
        target.tv_vip_name = finder.castView(view, R.id.tv_vip_name, "field 'tv_vip_name'");
        view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tv_team_name'");
        target.tv_team_name = finder.castView(view, R.id.tv_team_name, "field 'tv_team_name'");
        view = finder.findRequiredView(source, R.id.tv_vip_team_time, "field 'tv_vip_team_time'");
        target.tv_vip_team_time = finder.castView(view, R.id.tv_vip_team_time, "field 'tv_vip_team_time'");
        view = finder.findRequiredView(source, R.id.rl_patent_name, "field 'rl_patent_name'");
        target.rl_patent_name = finder.castView(view, R.id.rl_patent_name, "field 'rl_patent_name'");
        view = finder.findRequiredView(source, R.id.rl_patent_idcard, "field 'rl_patent_idcard'");
        target.rl_patent_idcard = finder.castView(view, R.id.rl_patent_idcard, "field 'rl_patent_idcard'");
        view = finder.findRequiredView(source, R.id.rl_patent_sex, "field 'rl_patent_sex'");
        target.rl_patent_sex = finder.castView(view, R.id.rl_patent_sex, "field 'rl_patent_sex'");
        view = finder.findRequiredView(source, R.id.rl_patent_birthday, "field 'rl_patent_birthday'");
        target.rl_patent_birthday = finder.castView(view, R.id.rl_patent_birthday, "field 'rl_patent_birthday'");
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tv_patient_name'");
        target.tv_patient_name = finder.castView(view, R.id.tv_patient_name, "field 'tv_patient_name'");
        // et_patient_id_card is the only editable field bound here; the other patient values are
        // TextViews that the activity fills itself.
        view = finder.findRequiredView(source, R.id.et_patient_id_card, "field 'et_patient_id_card'");
        target.et_patient_id_card = finder.castView(view, R.id.et_patient_id_card, "field 'et_patient_id_card'");
        view = finder.findRequiredView(source, R.id.tv_patient_sex, "field 'tv_patient_sex'");
        target.tv_patient_sex = finder.castView(view, R.id.tv_patient_sex, "field 'tv_patient_sex'");
        view = finder.findRequiredView(source, R.id.tv_patient_birthday, "field 'tv_patient_birthday'");
        target.tv_patient_birthday = finder.castView(view, R.id.tv_patient_birthday, "field 'tv_patient_birthday'");
    }

    /**
     * Clears exactly the fields that bind set, so the activity stops holding its views. Any
     * binding added above needs a matching null here.
     */
    @Override public void unbind(T target) {
        target.topview = null;
        target.btn_submit = null;
        target.iv_vip_icon = null;
        target.tv_vip_name = null;
        target.tv_team_name = null;
        target.tv_vip_team_time = null;
        target.rl_patent_name = null;
        target.rl_patent_idcard = null;
        target.rl_patent_sex = null;
        target.rl_patent_birthday = null;
        target.tv_patient_name = null;
        target.et_patient_id_card = null;
        target.tv_patient_sex = null;
        target.tv_patient_birthday = null;
    }
}
