/*
 * ExpandableListView with only the inflation constructor; grouping, expansion and views come from
 * the parent class and the adapter set on it.
 */
package com.zenrirex.patient.views.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 搜索结果的分组列表（SearchDocActivity），配 WrapperExpandableListAdapter 使用
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
