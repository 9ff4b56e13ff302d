/*
 * Shows and removes a full-screen LoadingBar overlay on an Activity's content view around a
 * request. startLoadingProgress adds and animates one overlay unless the flag is off, the context
 * is null or not an Activity, or the topmost child already is a LoadingBar. dismissLoadingprogress
 * removes the overlay this instance added. Both read the same flag, so turning it off between the
 * two calls leaves the overlay in place.
 */
package com.zenrirex.patient.http;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.loopj.android.http.AsyncHttpClient;
import com.zenrirex.patient.LogUtil.LogUtils;
import com.zenrirex.patient.im.util.LoadingBar;

public class HttpRequestBase {
    private Context context;

    public HttpRequestBase() {
    }

    public HttpRequestBase(Context context) {
        this.context = context;
    }

    AsyncHttpClient client = new AsyncHttpClient();


    private boolean showLoadingProgress = true;
    private LoadingBar loadingBar;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public boolean isShowLoadingProgress() {
        return showLoadingProgress;
    }

    public void setShowLoadingProgress(boolean showLoadingProgress) {
        this.showLoadingProgress = showLoadingProgress;
    }


    public void startLoadingProgress() {
        LogUtils.i("======showLoadingProgress=" + showLoadingProgress + "===contxt== " + (context != null));
        if (!showLoadingProgress) return;
        if (context == null) return;
        LogUtils.i("======showLoadingProgress=" + showLoadingProgress + "===contxt== " + (context != null));
        if (context instanceof Activity) {
            ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            // Avoids stacking overlays; when this returns, loadingBar is not set, so this
            // instance's dismiss removes nothing unless it added one earlier.
            if (rootView.getChildAt(rootView.getChildCount() - 1) instanceof LoadingBar) {
                return;
            }
            loadingBar = new LoadingBar(context);
            // Alpha 0 makes the overlay's background fully transparent.
            loadingBar.getBackground().setAlpha(0);
            rootView.addView(loadingBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingBar.startAnimation();
        }
    }

    public void dismissLoadingprogress() {
        if (!showLoadingProgress) return;
        if (context == null) return;
        if (loadingBar == null) return;
        if (context instanceof Activity) {
            ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            loadingBar.dismiss();
            rootView.removeView(loadingBar);
        }
    }


}
