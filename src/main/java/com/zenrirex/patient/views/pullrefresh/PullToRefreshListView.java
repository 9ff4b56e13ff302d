/*
 * Puts a ListView inside the pull wrapper with a header row whose height follows the pull distance
 * and a fixed-height footer whose text follows the pull-up state. The readiness checks tell the
 * base class when the list sits at its top or bottom edge.
 */
package com.zenrirex.patient.views.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载的 ListView。刷新提示是列表的第一个头部行，所以条目位置从 1 开始
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    /**
     * No initializers: both are set during the super constructor through createRefreshableView,
     * and an initializer would run afterwards and reset them to null.
     */
    private TextView mHeader, mFooter;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The attrs would otherwise give the inner list the wrapper's XML id as well; this keeps
        // that id on the wrapper alone.
        listView.setId(android.R.id.list);
        mHeader = tipView(context, 0);
        mFooter = tipView(context, (int) (48 * getResources().getDisplayMetrics().density));
        // Header and footer go in before any adapter reaches the list, and neither is selectable.
        listView.addHeaderView(mHeader, null, false);
        listView.addFooterView(mFooter, null, false);
        // Sets the footer's starting text; mHeader is already set and mRefreshHeight comes from
        // the base constructor.
        onPull(false, 0, false);
        return listView;
    }

    private static TextView tipView(Context context, int height) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff969696);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView lv = getRefreshableView();
        // Position 0 is the header row, so the list is at its top when that row is visible and not
        // scrolled above the padding; an empty list also counts.
        return lv.getFirstVisiblePosition() == 0
                && (lv.getChildCount() == 0 || lv.getChildAt(0).getTop() >= lv.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView lv = getRefreshableView();
        View last = lv.getChildAt(lv.getChildCount() - 1);
        // getCount includes the header and footer, so the footer must be the last visible row and
        // sit fully above the bottom padding.
        return lv.getLastVisiblePosition() == lv.getCount() - 1
                && (last == null || last.getBottom() <= lv.getHeight() - lv.getPaddingBottom());
    }

    @Override
    protected void onPull(boolean start, int distance, boolean refreshing) {
        if (start) {
            mHeader.setText(refreshing ? "正在刷新..." : distance >= mRefreshHeight ? "松开刷新" : "下拉刷新");
            // The header's height equals distance, so it grows with the finger and collapses to 0
            // when done; distance 80 against a 120 threshold shows the pull hint at 80 pixels
            // tall.
            mHeader.getLayoutParams().height = distance;
            mHeader.requestLayout();
        } else {
            // The footer keeps its 48dp height; only its text changes.
            mFooter.setText(refreshing ? "正在加载..." : distance >= mRefreshHeight ? "松开加载更多" : "上拉加载更多");
        }
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
