package com.zenrirex.patient.Fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenrirex.patient.BaseInterface.BaseFragmentInterface;

/**
 * 主页各标签 Fragment 的基类：子类在 onCreateView 中绑定视图并调用 initView
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, BaseFragmentInterface {
}
