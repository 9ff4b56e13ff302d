/*
 * Supplies one banner page. createView builds a center-cropped ImageView and keeps it in a field,
 * and updateView loads the item's image URL into that same view through the shared ImageLoader.
 */
package com.zenrirex.patient.Fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.convenientBanner.CBPageHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrirex.patient.bean.ImagesBean;

/**
 * 首页轮播图的一页：显示一张广告图片
 */
public class NetworkImageHolderView implements CBPageHolder<ImagesBean> {

    /**
     * Set in createView. updateView relies on createView having already run on this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateView(Context context, int position, ImagesBean item) {
        ImageLoader.getInstance().displayImage(item.getImgUrl(), imageView);
    }
}
