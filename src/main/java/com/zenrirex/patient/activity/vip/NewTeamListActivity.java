/*
 * Shows a paged list of VIP teams fetched for one fixed city and opens a team's detail screen when
 * a row is tapped. initData loads the first page, and pull-to-refresh gestures call getVipList
 * again. The refresh listener and the request callback share page and allTeams, and the callback
 * appends each non-empty page and advances page. A StartConsultEventBean posted on the default
 * EventBus closes the screen.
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
import com.zenrirex.patient.Fragment.FM2VipAdapter;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.VipTeamBean;
import com.zenrirex.patient.bean.event.StartConsultEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshBase;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * vip团队列表
 */
public class NewTeamListActivity extends BaseActivity implements View.OnClickListener
{

	@Bind(R.id.topview) CommonTopView topview;
	@Bind(R.id.lv_pull_refresh) PullToRefreshListView lv_pull_refresh;
	private  FM2VipAdapter fm2VipAdapter;
	private MySelectVipItemAdapter mySelectVipItemAdapter;
	/**
	 * Next page number to request; it starts at 1, is reset to 1 on pull-down, and grows only
	 * after a page that returned items.
	 */
	private int page = 1;

	/**
	 * Teams collected across pages; stays null until the first non-empty response.
	 */
	private List<VipTeamBean> allTeams;

	public static void show(Activity activity,String team_id)
	{
		Bundle bundle = new Bundle();
		Intent intent = new Intent(activity, NewTeamListActivity.class);
		intent.putExtra("team_id", team_id);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.act_new_team_list_layout);
		super.onCreate(savedInstanceState);
		// Registration lets onEvent receive StartConsultEventBean; onDestroy removes it.
		EventBus.getDefault().register(this);
	}

	@Override public void initView()
	{
		mySelectVipItemAdapter = new MySelectVipItemAdapter(this);
		fm2VipAdapter = new FM2VipAdapter(this);
		lv_pull_refresh.setAdapter(fm2VipAdapter);
		lv_pull_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{
			@Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Pull-down starts over: page goes back to 1 and the list is emptied and redrawn
				// at once, before the first page arrives.
				page = 1;
				if(allTeams!=null){
					allTeams.clear();
					fm2VipAdapter.notifyDataSetChanged();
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
				// Row positions are one ahead of allTeams indices, so tapped position 1 opens
				// allTeams index 0.
				VipTeamBean vipTeamBean = allTeams.get(i - 1);
				TeamDetailActivity.show(NewTeamListActivity.this, vipTeamBean.getTeamId(), true);
			}
		});
	}


	@Override public void initData()
	{
		topview.setAppTitle("VIP贵宾");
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

	/**
	 * Posts cityId, pageNum and a page size of 10; for example, page 1 returning 10 teams leaves
	 * 10 in allTeams and page at 2, and a following pull-up that returns 3 gives 13 teams and page
	 * 3.
	 */
	private void getVipList()
	{
		RequestParams requestParams = new RequestParams();
		requestParams.put("cityId", "81");
		requestParams.put("pageNum", page);
		requestParams.put("pageSize", 10);
		HttpAsyncTask task = new HttpAsyncTask(NewTeamListActivity.this, "https://service.clinic.example:8080/app/api/team/list");
		task.initPOST(false, requestParams, new DataTaskListener()
		{

			@Override public void success(String data, String msg)
			{
				try
				{
					ObjectMapper obj = new ObjectMapper();
					List<VipTeamBean> teamList = obj.readValue(data, new TypeReference<List<VipTeamBean>>()
					{
					});
					// An empty page leaves page unchanged and the adapter untouched, so another
					// pull-up asks for the same page again.
					if (!teamList.isEmpty())
					{
						if (allTeams != null)
						{
							allTeams.addAll(teamList);
						}
						else
						{
							allTeams = new ArrayList<VipTeamBean>();
							allTeams.addAll(teamList);
						}

						fm2VipAdapter.setList(allTeams);
						page++;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					// Runs even when parsing throws, so the refresh indicator stops in both cases.
					lv_pull_refresh.onRefreshComplete();
				}
			}

			@Override public void fail(HttpTaskError error)
			{
				TipsToast.showTips(NewTeamListActivity.this, error.getMessage());
				lv_pull_refresh.onRefreshComplete();
			}
		});
	}

	public void onEvent(StartConsultEventBean eventBean)
	{
		finish();
	}

	@Override protected void onResume()
	{
		super.onResume();
	}

	@Override protected void onPause()
	{
		super.onPause();
	}

	@Override protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);

	}
}
