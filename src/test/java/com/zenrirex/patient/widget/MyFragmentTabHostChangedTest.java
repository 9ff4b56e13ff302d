/*
 * The layout a fragment tab host needs is built by hand (tabs, a zero-size tabcontent and a
 * separate container for the fragments), two tabs that both show PageFragment are added, and the
 * test switches between them. The checks show that switching hides fragments instead of destroying
 * their views: the first fragment keeps its View, the other is hidden, and onCreateView runs once
 * per tab over all the switches.
 */
package com.zenrirex.patient.widget;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTabHostChangedTest {

    /**
     * Public and static with a default constructor, so the fragment manager can create it from the
     * class given to addTab; created is static and counts onCreateView over all instances, so it
     * is reset before the tabs are added.
     */
    public static class PageFragment extends Fragment {
        static int created;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            created++;
            return new TextView(getActivity());
        }
    }

    @Test
    public void switchingTabsKeepsEachFragmentsView() {
        // Only create() runs here; start, resume and visible follow once the tabs are added.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = controller.get();
        // the layout MainActivity binds: tabs, tabcontent and the real container
        MyFragmentTabHostChanged host = new MyFragmentTabHostChanged(activity, null);
        host.setId(android.R.id.tabhost);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        column.addView(container);
        FrameLayout tabContent = new FrameLayout(activity);
        tabContent.setId(android.R.id.tabcontent);
        // Zero by zero, so the factory views take no room; the fragments go into container.
        column.addView(tabContent, new LinearLayout.LayoutParams(0, 0));
        TabWidget tabs = new TabWidget(activity);
        tabs.setId(android.R.id.tabs);
        column.addView(tabs);
        host.addView(column);
        activity.setContentView(host);

        PageFragment.created = 0;
        // container's generated id is where the host puts the fragments.
        host.setup(activity, activity.getSupportFragmentManager(), container.getId());
        for (String tag : new String[]{"tab0", "tab1"}) {
            TabHost.TabSpec spec = host.newTabSpec(tag).setIndicator(tag).setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    return new View(activity);
                }
            });
            host.addTab(spec, PageFragment.class, null);
        }
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Each fragment is found by its tab's tag.
        Fragment first = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        View firstView = first.getView();

        host.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Switching away hides the fragment rather than removing it.
        assertTrue(first.isHidden());
        host.setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Two switches in one pass of the looper, with no idle between them.
        host.setCurrentTab(1);
        host.setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(firstView, first.getView());
        assertTrue(!first.isHidden() && activity.getSupportFragmentManager().findFragmentByTag("tab1").isHidden());
        // One view per tab, never made again on reselection.
        assertEquals(2, PageFragment.created);
    }
}
