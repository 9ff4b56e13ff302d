/*
 * Application subclass that stores itself in a static field at startup and initialises the global
 * ImageLoader with default settings, so both are ready before any screen uses them. getOpetion
 * builds the display options used by adapters and screens. AnimateFirstDisplayListener fades an
 * image in only the first time its URI finishes loading in this process.
 */
package com.zenrirex.patient.base;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 全局应用程序类
 */
public class AppContext extends Application {

    /**
     * Set in onCreate; getInstance returns null before the application object has been created.
     */
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * 图片显示配置：加载中、失败和空地址都显示 placeholder，cornerRadius 大于 0 时显示圆角
     */
    public static DisplayImageOptions getOpetion(int placeholder, int cornerRadius) {
        // One placeholder covers loading, empty URI and failure. RGB_565 uses two bytes per pixel
        // instead of four but drops transparency.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        // Example: getOpetion(icon, 0) gives square images, while getOpetion(icon, 10) rounds
        // corners with radius 10.
        if (cornerRadius > 0) {
            builder.displayer(new RoundedBitmapDisplayer(cornerRadius));
        }
        return builder.build();
    }

    /**
     * 图片第一次显示时淡入
     */
    public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so every listener instance shares one record that is safe
         * across threads. Entries are never removed.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Failed loads (null bitmap) and URIs already shown skip the 500 ms fade.
            if (loadedImage != null && !displayedImages.contains(imageUri)) {
                FadeInBitmapDisplayer.animate((ImageView) view, 500);
                displayedImages.add(imageUri);
            }
        }
    }
}
