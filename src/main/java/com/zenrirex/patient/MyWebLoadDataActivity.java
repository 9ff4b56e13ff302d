package com.zenrirex.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.views.CommonTopView;

/**
 * 健康知识文章：标题栏加载服务器上的文章页面
 */
public class MyWebLoadDataActivity extends BaseActivity {

    public static void show(Activity activity, String title, String id) {
        Intent intent = new Intent(activity, MyWebLoadDataActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_web_load_data);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ((CommonTopView) findViewById(R.id.topview)).setAppTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void initData() {
        ((WebView) findViewById(R.id.wv_content)).loadUrl("http://api.example:8080/app/knowledge/detail?id=" + getIntent().getStringExtra("id"));
    }
}
