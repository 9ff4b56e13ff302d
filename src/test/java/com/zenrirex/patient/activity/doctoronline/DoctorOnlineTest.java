/*
 * Drives doctor search, the doctor profile, online consultation, phone consultation and the
 * consult list rows under Robolectric against the stub server, asserting on view fields, toasts,
 * started intents and the server's stored records. The helpers chain the screens. profile opens
 * DoctorDetailActivity through its static show from a bare host activity and waits for the doctor
 * bean. pickerFor clicks the consult button and captures the patient-picker intent. pick starts
 * that picker and clicks a patient once the grid has loaded.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zenrirex.patient.Fragment.FM1ConsultAdapter;
import com.zenrirex.patient.R;
import com.zenrirex.patient.ServerTest;
import com.zenrirex.patient.bean.ConsultBaseBean;
import com.zenrirex.patient.bean.DoctorBaseBean;
import com.zenrirex.patient.bean.TeamDoctorsBean;
import com.zenrirex.patient.bean.TeamDoctorsGroupBean;
import com.zenrirex.patient.im.ChattingActivity;
import com.zenrirex.patient.util.PsPre;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoctorOnlineTest extends ServerTest {

    @Before
    public void login() {
        // Runs before each test, so every screen sees "u1" as the logged-in user.
        PsPre.saveString("LogInId", "u1");
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup() runs create, start, resume and making the activity visible before returning it.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static Intent awaitNext(Activity a, Class<?> expected) {
        // Started activities are only recorded by the shadow, not launched. peek leaves the intent
        // in place, so the get below returns the same one. Comparing the class name catches a
        // screen that navigated somewhere else.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private DoctorDetailActivity profile(String doctorId) {
        // A plain Activity serves only as the context for show, which records the intent that the
        // next line hands to a real DoctorDetailActivity.
        Activity host = Robolectric.setupActivity(Activity.class);
        DoctorDetailActivity.show(host, doctorId, 1);
        DoctorDetailActivity a = start(DoctorDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // The bean is filled when the profile answer is handled on the main looper, so the clicks
        // that follow act on a loaded doctor.
        await(() -> a.doctorDetailBean != null);
        return a;
    }

    /** The patient picker for a doctor, with the user's patients loaded. */
    private Intent pickerFor(String doctorId) {
        DoctorDetailActivity d = profile(doctorId);
        d.ll_state_consult.performClick();
        // The picker intent is returned without starting it, so a test can start it twice. The
        // consult test does this for its second, unpaid pass.
        return awaitNext(d, SelPatientNoNewActivity.class);
    }

    private static SelPatientNoNewActivity pick(Intent picker, int patient) {
        SelPatientNoNewActivity sel = start(SelPatientNoNewActivity.class, picker);
        // Clicking before the grid has loaded would find no item. Two entries is the count the
        // stub data yields for u1.
        await(() -> sel.content_gridview.getAdapter().getCount() == 2);
        // Position and id are both the patient index. Index 0 is the patient whose name the
        // consult test reads back as 王小花.
        sel.content_gridview.performItemClick(null, patient, patient);
        return sel;
    }

    @Test
    public void searchGroupsMatchingTeamsAndDoctors() {
        SearchDocActivity a = Robolectric.setupActivity(SearchDocActivity.class);
        a.et_search_key.setText("心血管");
        a.btn_search.performClick();
        SearchListAdapter groups = a.searchListAdapter;
        // Group 0 holds teams and group 1 holds doctors. Both arrive in one search answer.
        await(() -> groups.getGroupCount() == 2);
        assertEquals("专家团队", ((TeamDoctorsGroupBean) groups.getGroup(0)).getGroupName());
        TeamDoctorsBean team = (TeamDoctorsBean) groups.getChild(0, 0);
        assertEquals("心血管专家团队", team.getTeamName());
        assertEquals("王建国", team.getChiefDoctor().getName());
        assertEquals(3, team.getMemberDoctors().size());
        assertEquals(4, groups.getChildrenCount(1));
        // Child 1 of the doctor group is inflated directly, to check the hospital and department
        // line that the adapter joins with " | ".
        View row = groups.getChildView(1, 1, false, null, a.fg_list_view);
        assertEquals("第一人民医院 | 心血管内科", ((TextView) row.findViewById(R.id.tv_join_host)).getText().toString());

        // With both groups expanded, flat position 3 counts as follows: 0 is the team header, 1
        // the team, 2 the doctor header and 3 the first doctor, whose id the next line expects to
        // be d1.
        a.fg_list_view.performItemClick(null, 3, 0);
        assertEquals("d1", awaitNext(a, DoctorDetailActivity.class).getStringExtra("doctor_id"));

        // A keyword that matches nothing empties the list.
        a.et_search_key.setText("无此关键字");
        a.btn_search.performClick();
        // A search with no match clears the rows left from the earlier search, so the count drops
        // to 0.
        await(() -> a.fg_list_view.getCount() == 0);
    }

    @Test
    public void emptyKeywordAsksForInput() {
        SearchDocActivity a = Robolectric.setupActivity(SearchDocActivity.class);
        a.btn_search.performClick();
        // The empty keyword is refused with a toast straight away. The next line confirms the
        // server heard no search request.
        assertEquals("请输入要搜索的内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.heard("doctor/search").isEmpty());
    }

    @Test
    public void profileShowsTheDoctor() {
        DoctorDetailActivity a = profile("d2");
        assertEquals("李秀兰", a.tv_doctor_name.getText().toString());
        assertEquals("第一人民医院 | 心血管内科", a.tv_join_host.getText().toString());
        assertEquals("周二上午", a.tv_outpatient_time.getText().toString());
    }

    @Test
    public void withoutADoctorTheButtonsDoNothing() {
        // Removing every stored doctor makes both the profile lookup and the phone screen's doctor
        // lookup come back empty.
        server.store.list("doctors").removeAll();
        Activity host = Robolectric.setupActivity(Activity.class);
        DoctorDetailActivity.show(host, "d2", 1);
        DoctorDetailActivity a = start(DoctorDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // Waiting for the toast shows the failed answer was handled before the buttons are
        // clicked.
        await(() -> "医生不存在".equals(ShadowToast.getTextOfLatestToast()));
        a.ll_state_consult.performClick();
        a.ll_state_call.performClick();

        DoctorOneCallActivity.show(host, null);
        DoctorOneCallActivity c = start(DoctorOneCallActivity.class, shadowOf(host).getNextStartedActivity());
        await(() -> "暂无可通话的医生，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        c.iv_call_mes.performClick();
        // Only the phone screen is checked for a started activity; the profile's two clicks pass
        // as long as they throw nothing.
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void consultOnlinePicksPatientDescribesAndPays() {
        Intent picker = pickerFor("d3");
        // Picking patient 0 for d3 leads to the description screen, so the stub data holds no ask
        // for this pair yet.
        PatStateDesActivity des = start(PatStateDesActivity.class, awaitNext(pick(picker, 0), PatStateDesActivity.class));
        assertEquals("王小花", des.tcl_pat_name.getTvContent());
        assertEquals("张丽", des.tcl_doctor_name.getTvContent());
        des.et_state_des.setText("胸闷两周");
        des.btn_submit.performClick();
        Intent pay = awaitNext(des, PatPayObjectActivity.class);
        // The pay intent carries the new ask's id, which is used to read the stored ask back.
        JsonNode ask = server.store.find("asks", "id", pay.getStringExtra("patientAskId"));
        assertEquals("p1", ask.path("patientId").asText());
        assertEquals("d3", ask.path("doctor").path("id").asText());
        // The typed description becomes the first entry of the ask's contents array.
        assertEquals("胸闷两周", ask.path("contents").get(0).path("content").asText());

        // The same patient and doctor again while unpaid: on to pay it.
        Intent again = awaitNext(pick(picker, 0), PatPayObjectActivity.class);
        assertEquals(ask.path("id").asText(), again.getStringExtra("patientAskId"));
    }

    @Test
    public void newConsultationWithANewPatientGetsADoctorFromTheServer() {
        AutognosticActivity home = Robolectric.setupActivity(AutognosticActivity.class);
        home.tcl_consult_new.performClick();
        PatStateDesActivity des = start(PatStateDesActivity.class, awaitNext(home, PatStateDesActivity.class));
        des.btn_submit.performClick();
        // This consultation starts from the home screen with no doctor and no patient, and
        // submitting is refused until a patient is chosen.
        assertEquals("请选择患者", ShadowToast.getTextOfLatestToast());

        des.tcl_pat_name.performClick();
        SelPatientActivity sel = start(SelPatientActivity.class, awaitNext(des, SelPatientActivity.class));
        sel.met_pat_name.setText("周小宝");
        // The submit buttons of the sex and date popups are clicked directly, which accepts their
        // preset choices without showing the windows.
        sel.sexWindow.getContentView().findViewById(R.id.j_btnSubmit).performClick();
        sel.dateWindow.getContentView().findViewById(R.id.j_btnSubmit).performClick();
        sel.btn_submit.performClick();
        // The picker finishes once the new patient is saved. The description screen, still open
        // beneath it, then shows the name.
        await(sel::isFinishing);
        assertEquals("周小宝", des.tcl_pat_name.getTvContent());
        JsonNode patient = server.store.find("patients", "name", "周小宝");
        assertEquals("u1", patient.path("userId").asText());

        des.et_state_des.setText("咳嗽一周");
        des.btn_submit.performClick();
        Intent pay = awaitNext(des, PatPayObjectActivity.class);
        JsonNode ask = server.store.find("asks", "id", pay.getStringExtra("patientAskId"));
        assertEquals(patient.path("id").asText(), ask.path("patientId").asText());
        // No doctor was ever chosen, so d2 is the one the server assigned when storing the ask.
        assertEquals("d2", ask.path("doctor").path("id").asText());
    }

    @Test
    public void samePatientAndDoctorWithAPaidConsultationOpenTheChat() {
        // For d2 and patient 0 the stub data holds a paid ask a1, so the pick opens the chat. The
        // chat intent carries the doctor id as recipients and the consult bean.
        Intent chat = awaitNext(pick(pickerFor("d2"), 0), ChattingActivity.class);
        assertEquals("d2", chat.getStringExtra("recipients"));
        assertEquals("a1", ((ConsultBaseBean) chat.getSerializableExtra("consult_basebean")).getId());
    }

    @Test
    public void doctorWithoutOnlineConsultationSaysSo() {
        // d6 is a doctor without online consultation. The click only toasts and starts nothing.
        DoctorDetailActivity a = profile("d6");
        a.ll_state_consult.performClick();
        assertEquals("当前医生未开通在线咨询，请选择其他医生！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void phoneConsultationShowsFeesChangesDoctorOnShakeAndPays() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        DoctorOneCallActivity.show(host, null);
        DoctorOneCallActivity a = start(DoctorOneCallActivity.class, shadowOf(host).getNextStartedActivity());
        // Waits until both the fee rules and the doctor name have been filled.
        await(() -> a.tv_feeRules.length() > 0 && a.tv_doctor_name.length() > 0);
        assertEquals("50", a.tv_currentFee.getText().toString());
        assertTrue(a.tv_feeRules.getText().toString().startsWith("每次通话50元"));
        assertEquals("李秀兰", a.tv_doctor_name.getText().toString());

        // Two accelerometer readings, with x going from 0 to 1000 and a real pause between them,
        // are expected to count as a shake. The test then waits for the next doctor, 张丽, to
        // replace 李秀兰.
        shake(a, 0);
        Thread.sleep(60);
        shake(a, 1000);
        await(() -> "张丽".equals(a.tv_doctor_name.getText().toString()));

        a.iv_call_mes.performClick();
        // The pay intent carries the id of the doctor shown after the shake, d3, not the first
        // one.
        assertEquals("d3", awaitNext(a, PatPayObjectActivity.class).getStringExtra("doctorId"));
    }

    private static void shake(DoctorOneCallActivity a, float x) {
        // Only x is set; y and z stay 0, so the reading's size comes from x alone.
        a.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, 0, 0}).build());
    }

    @Test
    public void closingAConsultRowDeletesItOnTheServer() {
        DoctorBaseBean doctor = new DoctorBaseBean();
        doctor.setName("李秀兰");
        ConsultBaseBean ask = new ConsultBaseBean();
        ask.setId("a1");
        ask.setType(1);
        ask.setPayStatus(1);
        // A paid type-1 ask in status 6 renders as an ongoing conversation with its close button
        // hidden.
        ask.setStatus(6);
        ask.setDoctor(doctor);
        List<ConsultBaseBean> list = new ArrayList<>();
        list.add(ask);
        Activity host = Robolectric.setupActivity(Activity.class);
        FM1ConsultAdapter adapter = new FM1ConsultAdapter(host);
        adapter.setList(list);
        View row = adapter.getView(0, null, new FrameLayout(host));
        // The zero-width space after the name comes from the adapter's text.
        assertEquals("您和李秀兰\u200b正在交流中", ((TextView) row.findViewById(R.id.tv_consult_state)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_close_con).getVisibility());

        ask.setType(2);
        ask.setDoctor(null);
        // The old row is passed back as the convertView, so the check covers a reused view being
        // refreshed. With no doctor, the name part is empty.
        row = adapter.getView(0, row, new FrameLayout(host));
        assertEquals("您和\u200b正在交流中", ((TextView) row.findViewById(R.id.tv_consult_state)).getText().toString());

        ask.setPayStatus(0);
        // Making the ask unpaid brings the close button back.
        row = adapter.getView(0, row, new FrameLayout(host));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_close_con).getVisibility());
        row.findViewById(R.id.tv_close_con).performClick();
        // The row goes once the delete answer arrives. The next line confirms the store's find
        // returns null for the removed ask.
        await(() -> adapter.getCount() == 0);
        assertNull(server.store.find("asks", "id", "a1"));
    }
}
