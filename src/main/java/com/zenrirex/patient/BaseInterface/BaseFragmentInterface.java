/*
 * Two setup hooks: one gets a root View to wire widgets, one loads data.
 */
package com.zenrirex.patient.BaseInterface;

import android.view.View;

/**
 * 基类接口
 */
public interface BaseFragmentInterface {
    void initView(View view);

    void initData();
}
