/*
 * Opens a knowledge article by building the article's server URL from its id. It hands the title
 * and that URL to the inherited MyWebViewActivity display.
 */
package com.zenrirex.patient;

import android.app.Activity;
import android.content.Intent;

/**
 * 健康知识文章：在网页中打开服务器上的文章页面
 */
public class MyWebLoadDataActivity extends MyWebViewActivity {

    public static void show(Activity activity, String title, String id) {
        Intent intent = new Intent(activity, MyWebLoadDataActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", "https://api.example:8080/app/knowledge/detail?id=" + id);
        activity.startActivity(intent);
    }
}
