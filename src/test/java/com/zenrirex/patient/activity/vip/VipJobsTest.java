/*
 * Drives the VIP purchase, consultation payment and group-chat follow-up under Robolectric against
 * the stub server from ServerTest. Each test checks both on-screen text and the records the server
 * keeps in its store. Screens are chained by hand: start sets up an activity, and next reads the
 * intent the previous screen launched, checks its target class and hands it to start. The store is
 * shared state. user() registers the login id that the app's requests act under, and the tests
 * expect the server to update in place the same nodes they later read balances and order fields
 * from.
 */
package com.zenrirex.patient.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zenrirex.patient.MyWebViewActivity;
import com.zenrirex.patient.R;
import com.zenrirex.patient.ServerTest;
import com.zenrirex.patient.activity.doctoronline.PatPayObjectActivity;
import com.zenrirex.patient.activity.doctoronline.PatPaySucessActivity;
import com.zenrirex.patient.base.AppConfig;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshListView;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.zenrirex.patient.activity.doctoronline.SelPatientActivity;
import com.zenrirex.patient.bean.VipItemBean;
import com.zenrirex.patient.im.ChattingActivity;
import com.zenrirex.patient.im.bean.ClientUser;
import com.zenrirex.patient.im.CCPAppManager;
import com.zenrirex.patient.im.storage.GroupSqlManager;
import com.zenrirex.patient.im.ui.SDKCoreHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipJobsTest extends ServerTest {

    /**
     * Adds a user with the given balance and saves its generated id as LogInId, so every later
     * request runs as this user. It returns the node so the test can read the balance the server
     * leaves on it after a payment.
     */
    private ObjectNode user(double balance) {
        ObjectNode u = server.store.add("users");
        u.put("nickname", "小王");
        u.put("balance", balance);
        PsPre.saveString("LogInId", u.path("id").asText());
        return u;
    }

    /**
     * setup() runs create, start and resume, so views exist and any loading begun in those
     * callbacks has started before the test touches the screen.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * This consumes the next queued intent, so each screen change can be read only once. If
     * nothing was started, getComponent throws on the null intent.
     */
    private static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The id must name a TextView or a subclass, or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the package of the given row on SelVipTag and returns the package detail screen. */
    private static VipDetailActivity pickPackage(Intent selVipTag, int row) {
        SelVipTagActivity sel = start(SelVipTagActivity.class, selVipTag);
        ListView list = sel.findViewById(R.id.lv_my_sel);
        // The click waits until the adapter holds both packages, because clicking an empty list
        // selects nothing. Row 0 or 1 is then a valid position.
        await(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, row, row);
        sel.findViewById(R.id.btn_submit).performClick();
        return start(VipDetailActivity.class, next(sel, VipDetailActivity.class));
    }

    @Test
    public void buyPackageWithEnoughBalance() throws Exception {
        ObjectNode u = server.store.find("users", "id", "u1");
        PsPre.saveString("LogInId", "u1");
        NewTeamListActivity teams = start(NewTeamListActivity.class, new Intent());
        PullToRefreshListView pull = teams.findViewById(R.id.lv_pull_refresh);
        ListView list = pull.getRefreshableView();
        // The first load must finish with 4 rows before a refresh is triggered.
        await(() -> list.getAdapter().getCount() == 4);
        pull.setRefreshing();
        // While refreshing, the list and its adapter must report the same count. After the reload
        // the count is still 4, not an appended second copy.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        await(() -> list.getCount() == 4);
        list.performItemClick(null, 1, 1);
        TeamDetailActivity team = start(TeamDetailActivity.class, next(teams, TeamDetailActivity.class));
        // The team details arrive asynchronously. Reading the doctor name before the team name is
        // filled would see an empty view.
        await(() -> text(team, R.id.tv_team_name).length() > 0);
        assertEquals("王建国", text(team, R.id.tv_doctor_name));
        team.findViewById(R.id.btn_submit).performClick();
        // Row 1 of the package list is chosen, which is the package whose name and visit count are
        // asserted next.
        VipDetailActivity detail = pickPackage(next(team, SelVipTagActivity.class), 1);
        assertEquals("金卡呵护", text(detail, R.id.tv_vip_name));
        assertEquals("无限次数", text(detail, R.id.tv_vip_add));

        // The protocol link must load AppConfig.web_url_vip_xieyi. The WebView shadow only records
        // the URL, so the page text is checked by fetching that same address directly.
        detail.findViewById(R.id.ll_user_protocol).performClick();
        MyWebViewActivity web = start(MyWebViewActivity.class, next(detail, MyWebViewActivity.class));
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(AppConfig.web_url_vip_xieyi, shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = new URL(AppConfig.web_url_vip_xieyi).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("蔷薇呵护服务协议"));
        }

        detail.findViewById(R.id.btn_submit).performClick();
        PatPayObjectActivity pay = start(PatPayObjectActivity.class, next(detail, PatPayObjectActivity.class));
        // The price is filled after the order loads. Reading it earlier would compare an empty
        // string.
        await(() -> text(pay, R.id.tv_pay_price).length() > 0);
        // Worked number: the balance of 1000 minus the price of 800 gives the 200 asserted after
        // payment.
        assertEquals("￥800.00元", text(pay, R.id.tv_pay_price));
        assertEquals("￥1000.00元", text(pay, R.id.tv_my_balance));
        pay.findViewById(R.id.btn_submit).performClick();
        // peek leaves the intent queued, so next() on the following line can still consume it.
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PatPaySucessActivity done = start(PatPaySucessActivity.class, next(pay, PatPaySucessActivity.class));
        assertEquals("￥800.00元", text(done, R.id.tv_total_price));
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_bottom_mes).getVisibility());
        assertEquals(200.0, u.path("balance").asDouble(), 0.001);
        JsonNode order = server.store.find("orders", "userId", u.path("id").asText());
        // isNeedComplete is "1" right after purchase. The group-chat test shows it dropping to "0"
        // once patient details are saved.
        assertEquals("1", order.path("isNeedComplete").asText());
        assertEquals(1, server.store.find("asks", "id", order.path("patientAskId").asText()).path("status").asInt());
    }

    @Test
    public void tooLittleBalanceIsRefused() {
        // A balance of 100 must fall below the price of the row 0 package for team t1 for the
        // refusal to happen.
        ObjectNode u = user(100);
        // An intent carrying team_id jumps straight to package selection and skips the team list.
        VipDetailActivity detail = pickPackage(new Intent().putExtra("team_id", "t1"), 0);
        detail.findViewById(R.id.btn_submit).performClick();
        PatPayObjectActivity pay = pay(next(detail, PatPayObjectActivity.class));
        await(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // A refused payment starts no screen and leaves the balance exactly as it was.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(100.0, u.path("balance").asDouble(), 0.001);
    }

    /** Pays on the screen opened by the given intent; returns that screen. */
    private static PatPayObjectActivity pay(Intent intent) {
        PatPayObjectActivity pay = start(PatPayObjectActivity.class, intent);
        await(() -> text(pay, R.id.tv_pay_price).length() > 0);
        pay.findViewById(R.id.btn_submit).performClick();
        return pay;
    }

    @Test
    public void consultationAndPhoneCallArePaidOnce() {
        ObjectNode u = user(100);
        ObjectNode ask = server.store.add("asks");
        // The ask starts as type 1 and unpaid (payStatus 0), so the first payment is accepted.
        ask.put("userId", u.path("id").asText()).put("patientId", "p1").put("type", 1).put("payStatus", 0).put("status", 1);
        Activity from = Robolectric.setupActivity(Activity.class);
        // show() launches payment from a plain activity. The resulting intent is taken from that
        // activity's shadow queue.
        PatPayObjectActivity.show(from, "1", "p1", ask.path("id").asText(), 1);
        PatPayObjectActivity pay = pay(shadowOf(from).getNextStartedActivity());
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("1", next(pay, PatPaySucessActivity.class).getStringExtra("consult_type"));
        assertEquals(1, ask.path("payStatus").asInt());
        // Worked number: 100 − 70 means the consultation charged 30.
        assertEquals(70.0, u.path("balance").asDouble(), 0.001);

        // Reopening payment for the same ask only starts the screen without clicking pay. Loading
        // alone is expected to produce the already-paid toast.
        PatPayObjectActivity.show(from, "1", "p1", ask.path("id").asText(), 1);
        start(PatPayObjectActivity.class, shadowOf(from).getNextStartedActivity());
        await(() -> "该咨询已支付".equals(ShadowToast.getTextOfLatestToast()));

        PatPayObjectActivity.show(from, "2", "d3");
        PatPayObjectActivity call = pay(shadowOf(from).getNextStartedActivity());
        await(() -> shadowOf(call).peekNextStartedActivity() != null);
        // Worked number: 70 − 20 means the phone call charged 50.
        assertEquals(20.0, u.path("balance").asDouble(), 0.001);
        JsonNode phone = server.store.find("asks", "id", server.store.find("orders", "doctorId", "d3").path("patientAskId").asText());
        assertEquals(2, phone.path("type").asInt());
        assertEquals(1, phone.path("status").asInt());
        assertEquals("d3", phone.path("doctor").path("id").asText());
        assertEquals(u.path("id").asText(), phone.path("userId").asText());
    }

    @Test
    public void completedVipOrderOpensTheTeamsGroupChat() {
        String me = user(1000).path("id").asText();
        // Exactly one patient record is added for this user, so the selection grid below must show
        // a count of 1.
        server.store.add("patients").put("userId", me).put("name", "王小花").put("sex", 1).put("birthDate", "1990-05");
        Activity from = Robolectric.setupActivity(Activity.class);
        // Only the type field is set on the bean. That, together with team t1, is all the order is
        // built from.
        VipItemBean silver = new VipItemBean();
        silver.setType(3);
        PatPayObjectActivity.show(from, silver, "t1");
        PatPayObjectActivity pay = pay(shadowOf(from).getNextStartedActivity());
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, PatPaySucessActivity.class);
        // The IM client signs in as the same user after payment. Group queries later need a
        // successful connection, so the test waits for CONNECT_SUCCESS.
        CCPAppManager.setClientUser(new ClientUser(me));
        SDKCoreHelper.init(RuntimeEnvironment.getApplication());
        await(() -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);

        OldVipListActivity mine = start(OldVipListActivity.class, new Intent());
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.lv_pull_refresh)).getRefreshableView();
        await(() -> list.getAdapter().getCount() == 3);
        // Row 1 is rendered through the adapter directly so its state label can be read. That row
        // is the order still needing patient details.
        assertEquals("完善信息", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_consult_state)).getText().toString());
        list.performItemClick(null, 1, 1);
        SavePatientMesActivity save = start(SavePatientMesActivity.class, next(mine, SavePatientMesActivity.class));
        save.findViewById(R.id.rl_patent_name).performClick();
        SelPatientActivity sel = start(SelPatientActivity.class, next(save, SelPatientActivity.class));
        GridView patients = sel.findViewById(R.id.content_gridview);
        await(() -> patients.getAdapter().getCount() == 1);
        patients.performItemClick(null, 0, 0);
        sel.findViewById(R.id.btn_submit).performClick();
        ((EditText) save.findViewById(R.id.et_patient_id_card)).setText("110101199005050011");
        // Saving the form with the chosen patient and ID number is expected to open the team's
        // group chat.
        save.findViewById(R.id.btn_submit).performClick();
        await(() -> shadowOf(save).peekNextStartedActivity() != null);

        Intent chat = next(save, ChattingActivity.class);
        assertEquals("心血管专家团队", chat.getStringExtra("contact_user"));
        // heard returns the recorded requests to an endpoint. The first patient/save carried sex
        // "1", taken from the stored patient record.
        assertEquals("1", server.heard("patient/save").get(0).get("sex"));
        JsonNode order = server.store.find("orders", "userId", me);
        assertEquals("0", order.path("isNeedComplete").asText());
        String groupId = chat.getStringExtra("recipients");
        // The chat's recipients id names a group whose stored name equals the order's ask id.
        assertEquals(order.path("patientAskId").asText(), GroupSqlManager.getECGroup(groupId).getName());
        List<String> members = new ArrayList<>();
        // Members arrive through an async callback, so the list is awaited until it is non-empty.
        // It is then compared in order: the user first, then d1 to d4.
        ECDevice.getECGroupManager().queryGroupMembers(groupId, (e, l) -> {
            for (ECGroupMember m : l) {
                members.add(m.getDisplayName());
            }
        });
        await(() -> !members.isEmpty());
        assertEquals(Arrays.asList(me, "d1", "d2", "d3", "d4"), members);
    }
}
