/*
 * TabHost that keeps one Fragment per tab. addTab records a tag, class and args; doTabChanged
 * hides the previous tab's fragment and either shows the new tab's or instantiates and adds it on
 * first visit. Work is committed only while attached, and on attach the host re-finds existing
 * fragments by tag, hides stray visible ones and shows the current tab. setup must run before
 * addTab, and the outside listener is called after the fragments switch.
 */
package com.zenrirex.patient.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * FragmentTabHost 的改版：切换标签时隐藏 / 显示 Fragment，而不是 detach 后重建，
 * 这样每个 Fragment 的视图（以及它在 onCreateView 里注册的 EventBus）一直保留
 */
public class MyFragmentTabHostChanged extends TabHost implements TabHost.OnTabChangeListener {
    /**
     * Order follows addTab calls; lookups go by tag.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    private TabInfo mLastTab;
    private boolean mAttached;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until first shown or found in the manager by tag.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public MyFragmentTabHostChanged(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 布局中需有 TabWidget(android:id/tabs) 与 FrameLayout(android:id/tabcontent) */
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // Registered through super because the override below only stores the outside listener.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        mTabs.add(new TabInfo(tabSpec.getTag(), clss, args));
        // Adding the first spec makes it current and fires onTabChanged; before attach that only
        // reaches the outside listener.
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTab = getCurrentTabTag();
        FragmentTransaction ft = null;
        for (TabInfo tab : mTabs) {
            // Fragments already held by the manager, for example after the activity is recreated,
            // are reused instead of added twice.
            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            // Every visible fragment except the current tab's is hidden, all in one transaction.
            if (tab.fragment != null && !tab.fragment.isHidden() && !tab.tag.equals(currentTab)) {
                if (ft == null) {
                    ft = mFragmentManager.beginTransaction();
                }
                ft.hide(tab.fragment);
            }
        }
        // Set before doTabChanged so later tab switches commit right away.
        mAttached = true;
        ft = doTabChanged(currentTab, ft);
        if (ft != null) {
            ft.commit();
            // Executed at once so the current tab's fragment exists when attach finishes.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Tab changes while detached only reach the outside listener; onAttachedToWindow catches
        // up later.
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (mAttached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (TabInfo tab : mTabs) {
            // If two tabs share a tag, the later one wins.
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // Re-selecting the current tab changes nothing and returns the given ft, possibly null.
        if (newTab != null && mLastTab != newTab) {
            if (ft == null) {
                ft = mFragmentManager.beginTransaction();
            }
            if (mLastTab != null && mLastTab.fragment != null) {
                ft.hide(mLastTab.fragment);
            }
            if (newTab.fragment == null) {
                // First visit: built from the class name and args and added under the tab tag,
                // which lets findFragmentByTag find it again.
                newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
                ft.add(mContainerId, newTab.fragment, newTab.tag);
            } else {
                // Later visits show the same instance, keeping its view and state; with tabs A and
                // B, A to B hides A and adds B, and back to A hides B and shows A.
                ft.show(newTab.fragment);
            }
            mLastTab = newTab;
        }
        return ft;
    }
}
