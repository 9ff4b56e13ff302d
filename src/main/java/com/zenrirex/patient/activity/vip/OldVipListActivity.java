/*
 * Shows the logged-in user's own VIP orders in one unpaged list and routes a tapped order either
 * to a form for completing patient details or to a check of the user's chat groups. getVipList
 * runs on first load, on every pull gesture, on a new intent and on a ConsultHisNameBean event,
 * and each call replaces the adapter's list with the full response. A StartConsultEventBean closes
 * the screen.
 */
package com.zenrirex.patient.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.ConsultHisNameBean;
import com.zenrirex.patient.bean.MyVIPItemBean;
import com.zenrirex.patient.bean.VipTeamBean;
import com.zenrirex.patient.bean.event.StartConsultEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshBase;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OldVipListActivity extends BaseActivity implements View.OnClickListener
{

	@Bind(R.id.topview) CommonTopView topview;
	@Bind(R.id.lv_pull_refresh) PullToRefreshListView lv_pull_refresh;
	private int page = 1;
	/**
	 * Holds the most recently tapped order, set by the item click listener.
	 */
	MyVIPItemBean myVIPItemBean;

	private List<VipTeamBean> allTeams;

	public static void show(Activity activity, String team_id)
	{
		Bundle bundle = new Bundle();
		Intent intent = new Intent(activity, OldVipListActivity.class);
		intent.putExtra("team_id", team_id);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		// Uses the same layout as NewTeamListActivity, so both screens' binders resolve the same
		// two ids.
		setContentView(R.layout.act_new_team_list_layout);
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
private VipListAdapter vipListAdapter;
	@Override public void initView()
	{
		vipListAdapter = new VipListAdapter(this);
		lv_pull_refresh.setAdapter(vipListAdapter);
		lv_pull_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{
			@Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// The request built by getVipList carries no page number, so pull-down and pull-up
				// both fetch the complete list again.
				page = 1;
				if(allTeams!=null){
					allTeams.clear();
				}
				getVipList();
			}

			@Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				getVipList();
			}
		});
		lv_pull_refresh.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				// items with audit status 0 are not clickable
				myVIPItemBean = (MyVIPItemBean) adapterView.getAdapter().getItem(i);
				if (myVIPItemBean.getAuditStatus() != 0) {
					// An order whose IsNeedComplete is "1" opens SavePatientMesActivity; any other
					// value passes getPatientAsk() to VipCheckChatManager's queryOwnGroups.
					if ("1".equals(myVIPItemBean.getIsNeedComplete())) {
						SavePatientMesActivity.show(OldVipListActivity.this, myVIPItemBean);
					}else {
						if(myVIPItemBean != null){
							VipCheckChatManager.getInstance(OldVipListActivity.this).queryOwnGroups(myVIPItemBean.getPatientAsk());
						}else{
							TipsToast.showTips(OldVipListActivity.this,"获取VIP信息失败，请稍后重试！");
							finish();
						}
					}
				}

			}
		});
	}

	@Override public void initData()
	{
		topview.setAppTitle("我的VIP");
		if (getIntent() != null)
		{
			team_id = getIntent().getStringExtra("team_id");
		}
		getVipList();
	}

	String team_id = "";

	@Override public void onClick(View v)
	{
		switch (v.getId())
		{

		}
	}

	private void getVipList()
	{
		RequestParams requestParams = new RequestParams();
		// The user id comes from the stored preference under key LogInId.
		requestParams.put("userId", PsPre.getString("LogInId"));
		HttpAsyncTask task = new HttpAsyncTask(this, "https://service.clinic.example:8080/app/api/order/viplist");
		task.initPOST(false, requestParams, new DataTaskListener()
		{

			@Override public void success(String data, String msg)
			{
				try
				{
					ObjectMapper obj = new ObjectMapper();
					List<MyVIPItemBean> myVIPItemBeans = obj.readValue(data, new TypeReference<List<MyVIPItemBean>>(){});
					// A null or empty response returns early and leaves the previous rows on
					// screen; the finally block still stops the refresh indicator.
					if(myVIPItemBeans == null||myVIPItemBeans.size() == 0 ){
						return;
					}
					// setList replaces the list rather than appending to it, because every
					// response is the full list.
					vipListAdapter.setList(myVIPItemBeans);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					lv_pull_refresh.onRefreshComplete();
				}
			}

			@Override public void fail(HttpTaskError error)
			{
				TipsToast.showTips(OldVipListActivity.this, error.getMessage());
				lv_pull_refresh.onRefreshComplete();
			}
		});
	}
	/**
	 * Reloads the list when a ConsultHisNameBean is posted on the default EventBus, which this
	 * activity registers with in onCreate.
	 */
	public void onEvent(ConsultHisNameBean hisNameBean) {
		getVipList();
	}
	@Override protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// When this existing instance receives a new intent, the list is fetched again.
		page = 1;
		if(allTeams!=null){
			allTeams.clear();
		}
		getVipList();
	}

	@Override protected void onResume()
	{
		super.onResume();
	}

	@Override protected void onPause()
	{
		super.onPause();
	}
	public void onEvent(StartConsultEventBean eventBean)
	{
		finish();
	}

	@Override protected void onDestroy()
	{
		super.onDestroy();
		// Unregistering ends both onEvent handlers and pairs with the register call in onCreate.
		EventBus.getDefault().unregister(this);

	}
}
