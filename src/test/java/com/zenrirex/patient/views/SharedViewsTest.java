/*
 * Shared views of the app are built in one Robolectric activity and checked through what they show
 * or call: two attribute-driven views, the pull-to-refresh list, PullRefreshView fed by a
 * StubServer, the autoplay timer of HotNewsHeaderView and the loading dialog of the TipsDilog
 * singleton. The helpers at the end send a four-event drag gesture, gather the live threads named
 * like java.util.Timer threads, and count the rows of a list minus its header and footer rows.
 */
package com.zenrirex.patient.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenrirex.patient.R;
import com.zenrirex.patient.ServerTest;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshBase;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void myEditTextViewShowsItsAttributes() {
        // The size is given in px and getTextSize also reports px, so it reads back as 20 at any
        // screen density; #ff0000 is Color.RED.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.inputType, "phone")
                .addAttribute(R.attr.met_title, "手机号")
                .addAttribute(R.attr.met_hint, "请输入手机号")
                .addAttribute(R.attr.met_title_color, "#ff0000")
                .addAttribute(R.attr.met_edit_size, "20px")
                .build();
        MyEditTextView view = new MyEditTextView(activity, attrs);
        assertEquals("手机号", view.getTv_title_name().getText().toString());
        assertEquals(Color.RED, view.getTv_title_name().getCurrentTextColor());
        assertEquals("请输入手机号", view.getCet_view().getHint().toString());
        assertEquals(20f, view.getCet_view().getTextSize(), 0.01);
        assertEquals(InputType.TYPE_CLASS_PHONE, view.getCet_view().getInputType());
    }

    @Test
    public void myTitleContentLineViewShowsItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ttl_title, "我的昵称")
                .addAttribute(R.attr.ttl_content, "小明")
                .addAttribute(R.attr.ttl_show_left_icon, "false")
                .addAttribute(R.attr.ttl_show_right_icon, "true")
                .addAttribute(R.attr.ttl_show_line, "false")
                .build();
        MyTitleContentLineView view = new MyTitleContentLineView(activity, attrs);
        assertEquals("我的昵称", view.tv_ttl_title.getText().toString());
        assertEquals("小明", view.getTvContent());
        assertEquals(View.GONE, view.iv_ttl_left.getVisibility());
        assertEquals(View.VISIBLE, view.iv_ttl_right.getVisibility());
        assertEquals(View.GONE, view.v_ttl_line.getVisibility());
        // No attribute names the left tag icon, so GONE is what the view shows without one.
        assertEquals(View.GONE, view.iv_ttl_left_tag.getVisibility());
    }

    @Test
    public void pullDownAndPullUpReachTheirListenerMethods() {
        // With no attributes the list still refreshes from both ends, as the first two counted
        // drags show.
        PullToRefreshListView list = new PullToRefreshListView(activity, null);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        final List<String> calls = new ArrayList<String>();
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        // Attaching and idling lays the list out, so the touches below land on real rows.
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // the refresh header is row 0
        assertEquals("a", list.getRefreshableView().getItemAtPosition(1));

        // A 300 px pull down reaches onPullDownToRefresh once.
        drag(list, 100, 400);
        assertEquals(Arrays.asList("down"), calls);
        drag(list, 100, 400); // refreshing: no second call until onRefreshComplete
        // Ends the refresh so the next pull counts again.
        list.onRefreshComplete();
        // Pulling 300 px up reaches onPullUpToRefresh.
        drag(list, 400, 100);
        assertEquals(Arrays.asList("down", "up"), calls);

        list.onRefreshComplete();
        // Only pulls from the start refresh now, so the pull up that follows is ignored.
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        drag(list, 400, 100);
        drag(list, 100, 120); // too short to refresh
        assertEquals(2, calls.size());
    }

    @Test
    public void pullRefreshViewEmptiesForANewFilterWithNoArticles() throws Exception {
        // The server is stopped in finally, so a failed wait doesn't leave it running for other
        // tests.
        StubServer server = StubServer.fresh().start();
        try {
            PullRefreshView view = new PullRefreshView(activity);
            final ListView list = ((PullToRefreshListView) view.findViewById(R.id.lv_pull_refresh)).getRefreshableView();
            // Filter "1" yields 11 article rows and filter "9" none; the 11 old rows must be
            // cleared rather than left on screen.
            view.refreshView(activity, "1");
            ServerTest.await(() -> rows(list) == 11);
            view.refreshView(activity, "9");
            ServerTest.await(() -> rows(list) == 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void hotNewsHeaderKeepsOneTimerAndEndsItWhenDetached() {
        HotNewsHeaderView header = new HotNewsHeaderView(activity);
        activity.setContentView(header);
        // Taken before any adapter is set, so only timers the header starts are counted.
        final Set<Thread> before = timers();
        PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
        };
        // Two calls with autoplay on must leave one new live timer thread, not two.
        header.setAdapter(pages, true);
        header.setAdapter(pages, true);
        ServerTest.await(() -> newTimers(before) == 1);
        // Replacing the content view detaches the header, which must end its timer thread.
        activity.setContentView(new View(activity));
        ServerTest.await(() -> newTimers(before) == 0);
    }

    @Test
    public void loadingShowsInTheActivityThatAsksForIt() {
        // The first activity shows the loading, hides it and is destroyed before activity asks, so
        // the singleton must not show the new dialog in the first, dead one.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        TipsDilog.getInstance().showLoading(first.get());
        TipsDilog.getInstance().hiddenLoading();
        first.pause().stop().destroy();
        TipsDilog.getInstance().showLoading(activity);
        Dialog shown = ShadowDialog.getLatestDialog();
        TipsDilog.getInstance().hiddenLoading(); // the singleton keeps nothing for later tests
        Context owner = shown.getContext();
        // A dialog's context can be a wrapper such as ContextThemeWrapper around the activity, so
        // base contexts are unwrapped until an Activity is reached.
        while (!(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertSame(activity, owner);
    }

    private static int rows(ListView list) {
        // The adapter counts header and footer rows too (the refresh header is row 0), so they are
        // taken off.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<Thread>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" plus a number unless given a name;
            // isAlive also drops threads that ended meanwhile.
            if (t.getName().startsWith("Timer-") && t.isAlive()) {
                timers.add(t);
            }
        }
        return timers;
    }

    private static int newTimers(Set<Thread> before) {
        Set<Thread> now = timers();
        now.removeAll(before);
        return now.size();
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Down at fromY, a move a quarter of the way, a move to toY and up there, 50 ms apart at x
        // 50; drag(list, 100, 400) sends y 100, 175, 400, 400.
        float[] ys = {fromY, fromY + (toY - fromY) / 4, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(e);
            // Each event goes back to the pool once dispatched.
            e.recycle();
        }
    }
}
