/*
 * Base list adapter that keeps its rows in mData and refreshes by asking the subclass for a new
 * list. notifyChange swaps in the loaded data, redraws the attached views, and then calls the
 * optional callback.
 */
package com.zenrirex.patient.im.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据，刷新后回调 OnListAdapterCallBackListener
 */
public abstract class CCPListAdapter<T> extends BaseAdapter {

    public interface OnListAdapterCallBackListener {
        void OnListAdapterCallBack();
    }

    protected final Context mContext;
    protected final OnListAdapterCallBackListener mCallBackListener;
    protected List<T> mData = new ArrayList<>();

    public CCPListAdapter(Context context, OnListAdapterCallBackListener listener) {
        mContext = context;
        mCallBackListener = listener;
    }

    /** 重新取数据 */
    protected abstract List<T> load();

    public void notifyChange() {
        mData = load();
        notifyDataSetChanged();
        if (mCallBackListener != null) {
            mCallBackListener.OnListAdapterCallBack();
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        // A position past the end returns null instead of throwing.
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay fixed across reloads.
        return position;
    }
}
