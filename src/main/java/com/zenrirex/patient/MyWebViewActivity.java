/*
 * Shows a titled web page. show puts title and url into the intent. On creation BaseActivity calls
 * initView and then initData, which reads both extras back to set the title and load the page.
 */
package com.zenrirex.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.views.CommonTopView;

/**
 * 网页（协议等）：标题栏加一个 WebView
 */
public class MyWebViewActivity extends BaseActivity {

    CommonTopView topview;
    WebView web_view;

    public static void show(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, MyWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before super.onCreate, because BaseActivity.onCreate binds views
        // and calls initView, which looks them up.
        setContentView(R.layout.act_my_web_view_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        topview = (CommonTopView) findViewById(R.id.topview);
        web_view = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web_view.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        topview.setAppTitle(getIntent().getStringExtra("title"));
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}
