/*
 * Base for list adapters that hold a list of T. setList installs the caller's list and redraws,
 * getCount treats a null list as empty, and subclasses build rows in getView with the shared
 * inflater, ImageLoader and placeholder display options.
 */
package com.zenrirex.patient.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrirex.patient.R;

import java.util.List;

/**
 * 列表适配器基类：子类只需实现 getView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater inflater;
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Radius 0 means no rounded corners.
     */
    protected DisplayImageOptions options = AppContext.getOpetion(R.drawable.error_heard, 0);

    public MyBaseAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /** 保留调用者的列表对象并刷新 */
    public void setList(List<T> list) {
        this.mList = list;
        // Later changes to the caller's list show up only after another setList or
        // notifyDataSetChanged.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow items when the list changes.
        return position;
    }
}
