/*
 * Shows the VIP packages of one team and lets the user pick one before moving on. The team id
 * arrives in the intent, and initData loads that team's package list into MySelectVipItemAdapter.
 * A tap on a row stores that row's VipItemBean and tells the adapter the position. The next step,
 * from the top bar or the button, passes the chosen bean and the team id to VipDetailActivity.
 * This screen finishes whenever a StartConsultEventBean is posted while it is registered.
 */
package com.zenrirex.patient.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.VipItemBean;
import com.zenrirex.patient.bean.event.StartConsultEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelVipTagActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.lv_my_sel)
    ListView lv_my_sel;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    private MySelectVipItemAdapter mySelectVipItemAdapter;
    /**
     * Null until a row is tapped; onClick refuses to continue while it is null.
     */
    private VipItemBean vipItemBean;
    /**
     * Replaced in initData by the intent's team_id extra. getStringExtra returns null when that
     * extra is absent, so the empty default only holds until initData runs.
     */
    String team_id = "";
    public static void show(Activity activity, String teamId) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, SelVipTagActivity.class);
        intent.putExtra("team_id", teamId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_sel_vip_tag_layout);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mySelectVipItemAdapter = new MySelectVipItemAdapter(this);
        lv_my_sel.setAdapter(mySelectVipItemAdapter);
        // Each tap replaces the earlier choice, so only the last tapped row's bean is passed on.
        lv_my_sel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                vipItemBean = (VipItemBean) mySelectVipItemAdapter.getItem(position);
                if (mySelectVipItemAdapter != null) {
                    mySelectVipItemAdapter.setOneSle(position);
                }
            }
        });
    }

    @Override
    public void initData() {
        topview.setAppTitle("VIP贵宾");
        if (getIntent() != null) {
            team_id = getIntent().getStringExtra("team_id");
        }

        topview.setRightTextViewText("下一步");
        topview.getRightTextView().setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // The list request is sent only after team_id has been read, because teamId is its only
        // parameter.
        getClinicalTitles();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both entries lead to the same check; with no row chosen, only a tip is shown.
            case R.id.tv_topRightText:
            case R.id.btn_submit:
                if (vipItemBean == null) {
                    TipsToast.showTips(this, "请选择一种VIP");
                } else {
                    VipDetailActivity.show(this,vipItemBean,team_id);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts teamId to the VIP list endpoint and replaces the adapter's items with the parsed list.
     * A parse error shows a fixed tip, and a request failure shows the error's own message.
     */
    private void getClinicalTitles() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("teamId", team_id);
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.example:8080/zenrirex/api/goods/viplist");
        task.initPOST(false, requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    ObjectMapper obj = new ObjectMapper();
                    List<VipItemBean> vipItemBeans = obj.readValue(data, new TypeReference<List<VipItemBean>>() {
                    });
                    mySelectVipItemAdapter.setList(vipItemBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                    TipsToast.showTips(SelVipTagActivity.this, "获取VIP信息失败，请稍后重试！");
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(SelVipTagActivity.this, error.getMessage());
            }
        });
    }

    /**
     * Finishes whenever a StartConsultEventBean is posted while registered; the event's contents
     * are not read.
     */
    public void onEvent(StartConsultEventBean eventBean) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer holds this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
