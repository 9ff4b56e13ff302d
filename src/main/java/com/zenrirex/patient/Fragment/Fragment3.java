/*
 * Builds the health-knowledge tab. onCreateView inflates the layout and calls initView, which
 * titles the top bar, hides its left text and finds the pull-to-refresh list. initView then calls
 * initData to start the first load.
 */
package com.zenrirex.patient.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.PullRefreshView;

/**
 * 健康知识：文章列表，点击打开文章
 */
public class Fragment3 extends BaseFragment {

    private PullRefreshView pullRefreshView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_3, null);
        initView(view);
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView(View view) {
        CommonTopView topview = (CommonTopView) view.findViewById(R.id.topview);
        topview.setAppTitle(getResources().getString(R.string.main_tab_name_3));
        topview.getLeftText().setVisibility(View.GONE);
        pullRefreshView = (PullRefreshView) view.findViewById(R.id.prv_knowledge);
        // initData runs only from here, after pullRefreshView is assigned; calling it earlier
        // would hit a null field.
        initData();
    }

    @Override
    public void initData() {
        pullRefreshView.initData("down");
    }
}
