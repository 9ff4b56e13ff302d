/*
 * Shows each health-knowledge item as a single line of text, its title, using the platform's
 * one-line list layout. The list storage and the inflater come from MyBaseAdapter.
 */
package com.zenrirex.patient.Fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrirex.patient.base.MyBaseAdapter;
import com.zenrirex.patient.bean.KnowLedgeBean;

/**
 * 健康知识列表适配器
 */
public class FM3Adapter extends MyBaseAdapter<KnowLedgeBean> {

    public FM3Adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only a new row is inflated. It gets parent's layout
        // params but is not added to parent (false), because the list view adds it.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position).getTitle());
        return convertView;
    }
}
