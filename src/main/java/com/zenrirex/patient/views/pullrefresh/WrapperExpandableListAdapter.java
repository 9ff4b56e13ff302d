/*
 * Forwards every call it overrides to the wrapped BaseExpandableListAdapter, observer registration
 * included, so the list sees the wrapped adapter's data and change notifications unchanged.
 * Members not overridden here, such as view type counts and group expand or collapse callbacks,
 * use the BaseExpandableListAdapter defaults instead of the wrapped adapter's.
 */
package com.zenrirex.patient.views.pullrefresh;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * 把另一个 BaseExpandableListAdapter 原样转交给 FloatingGroupExpandableListView
 */
public class WrapperExpandableListAdapter extends BaseExpandableListAdapter {
    private final BaseExpandableListAdapter mAdapter;

    public WrapperExpandableListAdapter(BaseExpandableListAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Observers attach to the wrapped adapter, so its notifyDataSetChanged reaches the list; the
     * wrapper's own observable stays empty, so change notices must come from the wrapped adapter.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getGroupCount() {
        return mAdapter.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mAdapter.getChildrenCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mAdapter.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mAdapter.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return mAdapter.getGroupId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return mAdapter.getChildId(groupPosition, childPosition);
    }

    /**
     * Reports the wrapped adapter's answer, matching the group and child ids it also forwards.
     */
    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return mAdapter.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return mAdapter.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return mAdapter.isChildSelectable(groupPosition, childPosition);
    }
}
