/*
 * Two no-argument setup hooks, one for views and one for data.
 */
package com.zenrirex.patient.BaseInterface;

/**
 * 基类接口
 */
public interface BaseViewInterface {
    void initView();

    void initData();
}
