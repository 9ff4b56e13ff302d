package com.zenrirex.patient.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipJobsTest extends ServerTest {

    private ObjectNode user(double balance) {
        ObjectNode u = server.store.add("users");
        u.put("nickname", "小王");
        u.put("balance", balance);
        PsPre.saveString("LogInId", u.path("id").asText());
        return u;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the package of the given row on SelVipTag and returns the package detail screen. */
    private static VipDetailActivity pickPackage(Intent selVipTag, int row) {
        SelVipTagActivity sel = start(SelVipTagActivity.class, selVipTag);
        ListView list = sel.findViewById(R.id.lv_my_sel);
        await(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, row, row);
        sel.findViewById(R.id.btn_submit).performClick();
        return start(VipDetailActivity.class, next(sel, VipDetailActivity.class));
    }

    @Test
    public void buyPackageWithEnoughBalance() throws Exception {
        ObjectNode u = user(1000);
        VipDetailActivity detail = pickPackage(new Intent().putExtra("team_id", "t1"), 1);
        assertEquals("金卡呵护", text(detail, R.id.tv_vip_name));
        assertEquals("无限次数", text(detail, R.id.tv_vip_add));

        detail.findViewById(R.id.ll_user_protocol).performClick();
        MyWebViewActivity web = start(MyWebViewActivity.class, next(detail, MyWebViewActivity.class));
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(AppConfig.web_url_vip_xieyi, shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = new URL(AppConfig.web_url_vip_xieyi).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("蔷薇呵护服务协议"));
        }

        detail.findViewById(R.id.btn_submit).performClick();
        PatPayObjectActivity pay = start(PatPayObjectActivity.class, next(detail, PatPayObjectActivity.class));
        await(() -> text(pay, R.id.tv_pay_price).length() > 0);
        assertEquals("￥800.00元", text(pay, R.id.tv_pay_price));
        assertEquals("￥1000.00元", text(pay, R.id.tv_my_balance));
        pay.findViewById(R.id.btn_submit).performClick();
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PatPaySucessActivity done = start(PatPaySucessActivity.class, next(pay, PatPaySucessActivity.class));
        assertEquals("￥800.00元", text(done, R.id.tv_total_price));
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_bottom_mes).getVisibility());
        assertEquals(200.0, u.path("balance").asDouble(), 0.001);
        JsonNode order = server.store.find("orders", "userId", u.path("id").asText());
        assertEquals("1", order.path("isNeedComplete").asText());
    }

    @Test
    public void tooLittleBalanceIsRefused() {
        ObjectNode u = user(100);
        VipDetailActivity detail = pickPackage(new Intent().putExtra("team_id", "t1"), 0);
        detail.findViewById(R.id.btn_submit).performClick();
        PatPayObjectActivity pay = pay(next(detail, PatPayObjectActivity.class));
        await(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(100.0, u.path("balance").asDouble(), 0.001);
    }

    /** Pays on the screen opened by the given intent; returns the success screen's intent. */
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
        ask.put("userId", u.path("id").asText()).put("patientId", "p1").put("type", 1).put("payStatus", 0).put("status", 1);
        Activity from = Robolectric.setupActivity(Activity.class);
        PatPayObjectActivity.show(from, "1", "p1", ask.path("id").asText(), 1);
        PatPayObjectActivity pay = pay(shadowOf(from).getNextStartedActivity());
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("1", next(pay, PatPaySucessActivity.class).getStringExtra("consult_type"));
        assertEquals(1, ask.path("payStatus").asInt());
        assertEquals(70.0, u.path("balance").asDouble(), 0.001);

        PatPayObjectActivity.show(from, "1", "p1", ask.path("id").asText(), 1);
        start(PatPayObjectActivity.class, shadowOf(from).getNextStartedActivity());
        await(() -> "该咨询已支付".equals(ShadowToast.getTextOfLatestToast()));

        PatPayObjectActivity.show(from, "2", "d3");
        PatPayObjectActivity call = pay(shadowOf(from).getNextStartedActivity());
        await(() -> shadowOf(call).peekNextStartedActivity() != null);
        assertEquals(20.0, u.path("balance").asDouble(), 0.001);
        JsonNode phone = server.store.find("asks", "id", server.store.find("orders", "doctorId", "d3").path("patientAskId").asText());
        assertEquals(2, phone.path("type").asInt());
        assertEquals("d3", phone.path("doctor").path("id").asText());
        assertEquals(u.path("id").asText(), phone.path("userId").asText());
    }
}
