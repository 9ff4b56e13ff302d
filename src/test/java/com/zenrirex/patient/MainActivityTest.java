/*
 * Robolectric tests that drive the app against the server from ServerTest. They cover login from
 * the launcher, the five main tabs, red dot polling on the consult tab, push token upload, update
 * dialogs, tab fragments recreated or removed, the knowledge list and article page, sign-in
 * elsewhere, the mine screen rows and the double back exit. Most tests sign in u1 through main(),
 * act on tabs by index and wait for server replies with await, and destroyMain tears the main
 * activity down after each one.
 */
package com.zenrirex.patient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.umeng.message.UmengRegistrar;
import com.zenrirex.patient.activity.user.ChangePwdActivity;
import com.zenrirex.patient.activity.user.LoginActivity;
import com.zenrirex.patient.activity.user.MySettingActivity;
import com.zenrirex.patient.activity.user.RechargeActivity;
import com.zenrirex.patient.activity.user.SettingActivity;
import com.zenrirex.patient.activity.user.UpdateInfoActivity;
import com.zenrirex.patient.im.CCPAppManager;
import com.zenrirex.patient.im.ChatListActivity;
import com.zenrirex.patient.im.ui.SDKCoreHelper;
import com.zenrirex.patient.im.util.LoadingBar;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.StandInCloud;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.views.CleanEditText;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the main screen: launcher, tabs, red dot, push token, update, knowledge, mine, exit. */
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class MainActivityTest extends ServerTest {

    // Set by main() or the login test so destroyMain can end the activity.
    private ActivityController<MainActivity> controller;

    @After
    public void destroyMain() {
        if (controller != null) {
            // Runs the full lifecycle to the end so one test's activity does not outlive it.
            controller.pause().stop().destroy();
        }
    }

    /** MainActivity of the signed-in user u1, who has consultations in the seed and has never looked at them. */
    private MainActivity main() {
        // Saving LogInId before the build makes the app start as signed in.
        PsPre.saveString("LogInId", "u1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static View tab(MainActivity main, int i) {
        // Runs queued main-thread work, including the tab host's commit, so the fragment exists
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // Tab fragments are tagged with the tab's title string, in MainTab order.
        return main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(MainTab.values()[i].getResName())).getView();
    }

    private static ListView list(View tab) {
        // The layout id finds the pull wrapper; the ListView sits inside it.
        return ((PullToRefreshListView) tab.findViewById(R.id.lv_pull_refresh)).getRefreshableView();
    }

    private static int rows(ListView list) {
        // The adapter count includes the pull header and footer rows, which are subtracted to
        // leave data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void launcherLogsInToFiveTabsWithDoctorsAndBanner() {
        // The password is stored as its MD5 sign, the same form the login screen sends.
        server.store.add("users").put("mobile", "13900001111").put("password", Tools.putPwdSign("abc123")).put("nickname", "张三");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent must open the login screen.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        ((CleanEditText) login.findViewById(R.id.cle_phone)).setText("13900001111");
        ((CleanEditText) login.findViewById(R.id.cle_pwd)).setText("abc123");
        login.findViewById(R.id.btn_submit).performClick();
        // Login is asynchronous; wait until it starts another activity.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Main is built from the exact intent login sent.
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        TabWidget tabs = main.mTabHost.getTabWidget();
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_title)).getText().toString());
        }
        // Five distinct titles mean five tabs with no duplicates.
        assertEquals(5, titles.size());
        ListView doctors = list(tab(main, 0));
        // Tab 0 fills with doctors once the server replies.
        await(() -> rows(doctors) > 0);
        // The banner's first child is its ViewPager, with one page per stored advertisement.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        await(() -> banner.getAdapter() != null);
        assertEquals(server.store.list("advertisements").size(), banner.getAdapter().getCount());
    }

    @Test
    public void redDotShowsWhileHintAndClearsWhenTabOpened() {
        // u1's first consultation, kept so its updateTime can be bumped later.
        ObjectNode ask = server.store.all("asks", "userId", "u1").get(0);
        MainActivity main = main();
        View dot = main.mTabHost.getTabWidget().getChildTabViewAt(1).findViewById(R.id.tab_mes_count);
        // The hint poll after start shows the dot on tab 1.
        await(() -> dot.getVisibility() == View.VISIBLE);

        main.mTabHost.setCurrentTab(1);
        // Opening the tab hides the dot at once and tells the server it was seen.
        assertEquals(View.GONE, dot.getVisibility());
        await(() -> server.heard("patientask/viewRedDot").size() == 1);

        main.mTabHost.setCurrentTab(0);
        int asked = server.heard("patientask/hint").size();
        // Advancing the clock 3 seconds lets the hint poll run again; the count taken before
        // proves a new request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> server.heard("patientask/hint").size() > asked);
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing newer, the dot stays hidden.
        assertEquals(View.GONE, dot.getVisibility());

        // Synchronized because the server may read the store concurrently; a later updateTime
        // makes the ask newer than the last view.
        synchronized (server.store) {
            ask.put("updateTime", System.currentTimeMillis() + 1000);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The next poll sees the newer ask and shows the dot again.
        await(() -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void pushTokenReachesServer() {
        MainActivity main = main();
        // Device registration happens in the background after start.
        await(() -> !server.heard("userDevice/add").isEmpty());
        String token = UmengRegistrar.getRegistrationId(main);
        assertFalse(token.isEmpty());
        // The token the push SDK reports is the one stored for u1.
        assertEquals("u1", server.store.find("devices", "deviceToken", token).path("userId").asText());
    }

    /** Offers a newer version (status 1 forces it), opens main and returns the update dialog. */
    private AlertDialog updateDialog(int status, String changeLog) {
        // A versionId one above the installed code makes the server offer an update.
        server.store.add("versions").put("appType", "android").put("versionId", Tools.getAppVersionCode() + 1)
                .put("status", status).put("changeLog", changeLog).put("downloadUrl", "https://service.example:8080/app/download/patient.apk");
        main();
        // The version check is asynchronous.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(changeLog, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void forcedNewerVersionShowsUpdateDialog() {
        AlertDialog dialog = updateDialog(1, "修复了咨询列表");
        // A forced update labels the negative button with the exit text.
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void optionalNewerVersionOffersUpdateForLater() {
        AlertDialog dialog = updateDialog(0, "新增了知识库");
        // An optional update labels the negative button with the defer text instead.
        assertEquals("以后再说", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void tabViewsMadeAgainRegisterAndListFromPageOne() {
        MainActivity main = main();
        View dot = main.mTabHost.getTabWidget().getChildTabViewAt(1).findViewById(R.id.tab_mes_count);
        await(() -> dot.getVisibility() == View.VISIBLE);
        main.mTabHost.setCurrentTab(1);
        ListView first = list(tab(main, 1));
        // u1 has two consultations in the seed.
        await(() -> rows(first) == 2);
        main.mTabHost.setCurrentTab(2);
        FragmentManager fm = main.getSupportFragmentManager();
        for (int i = 1; i <= 2; i++) {
            Fragment f = fm.findFragmentByTag(main.getString(MainTab.values()[i].getResName()));
            // Detach then attach destroys and recreates each fragment's view, which runs
            // onCreateView again.
            fm.beginTransaction().detach(f).commit();
            fm.executePendingTransactions();
            fm.beginTransaction().attach(f).commit();
            fm.executePendingTransactions();
        }
        ListView again = list(tab(main, 1));
        // The recreated view shows exactly the same two rows, neither empty nor doubled.
        await(() -> rows(again) == 2);
    }

    @Test
    public void consultListFailingAfterItsTabIsGoneDoesNotCrash() {
        MainActivity main = main();
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // Wait until the startup LoadingBar on top of the content is gone.
        await(() -> !(content.getChildAt(content.getChildCount() - 1) instanceof LoadingBar));
        // With the server stopped, the consult list request will fail.
        server.stop();
        main.mTabHost.setCurrentTab(1);
        FragmentManager fm = main.getSupportFragmentManager();
        fm.executePendingTransactions();
        // Opening tab 1 puts a LoadingBar on top while its list request is pending.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof LoadingBar);
        // The fragment is removed before the failure arrives; the failure must still dismiss the
        // bar without crashing.
        fm.beginTransaction().remove(fm.findFragmentByTag(main.getString(MainTab.values()[1].getResName()))).commit();
        fm.executePendingTransactions();
        await(() -> !(content.getChildAt(content.getChildCount() - 1) instanceof LoadingBar));
    }

    @Test
    public void consultTabStartsAtPageOne() {
        main().mTabHost.setCurrentTab(1);
        await(() -> !server.heard("patientask/list").isEmpty());
        // Request params arrive as strings; the first list request asks for page 1.
        assertEquals("1", server.heard("patientask/list").get(0).get("pageNum"));
    }

    @Test
    public void knowledgeListsArticlesAndOpensOne() throws Exception {
        MainActivity main = main();
        main.mTabHost.setCurrentTab(3);
        ListView articles = list(tab(main, 3));
        // The first load fills 20 rows.
        await(() -> rows(articles) == 20);
        // Position 1 is the first article because the pull header takes position 0.
        articles.performItemClick(articles, 1, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebLoadDataActivity.class.getName(), open.getComponent().getClassName());
        String title = open.getStringExtra("title");
        // The title extra is the first stored article's title.
        assertEquals(server.store.list("knowledge").get(0).path("title").asText(), title);

        Activity article = Robolectric.buildActivity(MyWebLoadDataActivity.class, open).setup().get();
        // The article page loads a URL, fetched here to check the page carries the title heading.
        String url = shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>" + title + "</h3>"));
        }
    }

    @Test
    public void kickOffShowsItsReasonAndLeadsToLogin() {
        // The nickname saved before start becomes the chat client's user name.
        PsPre.saveString("nick_name", "小明");
        MainActivity main = main();
        assertEquals("小明", CCPAppManager.getClientUser().getUserName());
        // Wait for the chat SDK to connect before u1 is signed in elsewhere.
        await(() -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);
        // Signs u1 in elsewhere with a reason text, which the app shows in a dialog.
        StandInCloud.signInElsewhere("u1", "账号已在其他设备登录");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账号已在其他设备登录", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // No second activity was started, and main is finishing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachMineRowOpensItsScreen() {
        MainActivity main = main();
        main.mTabHost.setCurrentTab(4);
        View mine = tab(main, 4);
        // rows and screens are parallel arrays: row i must open screens[i].
        int[] rows = {R.id.tcl_my_center, R.id.tcl_my_setting, R.id.tcl_my_chat_list, R.id.tcl_my_change_pwd,
                R.id.tcl_my_update_info, R.id.tcl_my_recharge};
        Class<?>[] screens = {MySettingActivity.class, SettingActivity.class, ChatListActivity.class,
                ChangePwdActivity.class, UpdateInfoActivity.class, RechargeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the intent, so each iteration sees only its own
            // click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = main();
        // The first press only shows the toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second press within 2 seconds exits.
        assertTrue(main.isFinishing());
    }
}
