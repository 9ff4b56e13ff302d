/*
 * Shows a tab that holds either a paged pull-to-refresh list of VIP teams or a panel for users who
 * already have VIP orders. On view creation it binds the views, registers with EventBus and sets
 * listeners. It then asks the server for the user's VIP orders, and only an empty result leads to
 * the first team-list request and shows the list. Team pages build up in allTeams, which the pull
 * listeners, the adapter and item clicks all share, while page holds the next page to request.
 * EventBus events later switch between the panel and the list.
 */
package com.zenrirex.patient.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.activity.vip.NewTeamListActivity;
import com.zenrirex.patient.activity.vip.OldVipListActivity;
import com.zenrirex.patient.activity.vip.TeamDetailActivity;
import com.zenrirex.patient.bean.MyVIPItemBean;
import com.zenrirex.patient.bean.VipTeamBean;
import com.zenrirex.patient.bean.event.ShowListEventBean;
import com.zenrirex.patient.bean.event.StartConsultEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyTitleContentLineView;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshBase;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class Fragment2 extends BaseFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView, so nothing may touch them
     * before that call.
     */
    @Bind(R.id.topview)
    CommonTopView topview;


    @Bind(R.id.lv_pull_refresh)
    PullToRefreshListView lv_pull_refresh;

    @Bind(R.id.ll_have_vip)
    LinearLayout ll_have_vip;

    @Bind(R.id.tcl_new_vip)
    MyTitleContentLineView tcl_new_vip;

    @Bind(R.id.tcl_old_vip_list)
    MyTitleContentLineView tcl_old_vip_list;

    /**
     * Teams loaded so far across all pages, in response order; item clicks index into this list
     * and the adapter is given it after each page.
     */
    private List<VipTeamBean> allTeams;
    private FM2VipAdapter fm2VipAdapter;
    /**
     * Next page to request; starts at 1 and rises by one only after a non-empty page, so a failed
     * or empty page is asked for again on the next pull-up.
     */
    private int page=1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so a view made again registers again.
        EventBus.getDefault().register(this);

        // With a null parent, the layout params declared on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_2, null);

        ButterKnife.bind(this, view);

        // initView reads the bound fields, so it has to run after ButterKnife.bind.
        initView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both rows are sent here by the listeners set in initView; any other id does nothing.
        switch (v.getId()){
            case R.id.tcl_new_vip:
                NewTeamListActivity.show(getActivity(),"");
                break;
            case R.id.tcl_old_vip_list:
                OldVipListActivity.show(getActivity(),"");
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(View v) {
        topview.setAppTitle(getResources().getString(R.string.main_tab_name_2));
        topview.getLeftText().setVisibility(View.GONE);

        fm2VipAdapter = new FM2VipAdapter(getActivity());
        lv_pull_refresh.setAdapter(fm2VipAdapter);
        // OnRefreshListener2 gives separate callbacks, so pull-down restarts paging while pull-up
        // continues it.
        lv_pull_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over from page 1 with an emptied list, so the response fills
                // the list from the start instead of adding to it.
                page = 1;
                if (allTeams != null) {
                    allTeams.clear();
                }
                getVipList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests whatever page holds, which the success callback has already moved past
                // the last non-empty page.
                getVipList();

            }
        });
        lv_pull_refresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions run one ahead of allTeams indexes: position 1 opens allTeams.get(0).
                VipTeamBean vipTeamBean = allTeams.get(position - 1);
                TeamDetailActivity.show(getActivity(), vipTeamBean.getTeamId(),true);
            }
        });
        // The panel starts hidden; the result of getMyVipList decides which view ends up shown.
        ll_have_vip.setVisibility(View.GONE);

        tcl_new_vip.setOnClickListener(this);
        tcl_old_vip_list.setOnClickListener(this);

        initData();
    }

    @Override
    public void initData() {
        // Reset before the first request so pull-down and the success callback find a list to use,
        // and a view made again starts from page 1.
        allTeams = new ArrayList<>();
        // A view made again starts paging from 1 even if earlier pages were loaded.
        page = 1;
        getMyVipList();//获取我的会员
    }

    private void getVipList() {
        RequestParams requestParams = new RequestParams();
        // A fixed city id and a page size of 10; only pageNum changes between pull-down and
        // pull-up.
        requestParams.put("cityId", "81");
        requestParams.put("pageNum", page);
        requestParams.put("pageSize", 10);
        HttpAsyncTask task = new HttpAsyncTask(getActivity(), "https://service.example:8080/zenrirex/api/team/list");
        task.initPOST(false, requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {

                    ObjectMapper obj = new ObjectMapper();
                    List<VipTeamBean> teamList = obj.readValue(data, new TypeReference<List<VipTeamBean>>() {
                    });
                    // An empty page changes neither allTeams nor page. For example, after pages 1
                    // and 2 return teams, page is 3; if page 3 comes back empty, the next pull-up
                    // asks for page 3 again.
                    if (!teamList.isEmpty()) {
                        // If allTeams is null, it is created here so the first page still has
                        // somewhere to go.
                        if (allTeams != null) {
                            allTeams.addAll(teamList);
                        } else {
                            allTeams = new ArrayList<>();
                            allTeams.addAll(teamList);
                        }
                        // Passes the whole accumulated list, so the adapter sees every page loaded
                        // so far.
                        fm2VipAdapter.setList(allTeams);
                        page++;
                    }
                } catch (Exception e) {
                    // A parse failure is only printed; finally still ends the refresh so the list
                    // does not stay in its refreshing state.
                    e.printStackTrace();
                } finally {
                    lv_pull_refresh.onRefreshComplete();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                if (getActivity() != null) {//页面已离开时不再提示
                    TipsToast.showTips(getActivity(), error.getMessage());
                }
                // Ends the refresh whether or not a tip was shown, so the pull gesture is always
                // released.
                lv_pull_refresh.onRefreshComplete();
            }
        });
    }

    /*获取我的vip列表*/
    private void getMyVipList() {
        RequestParams requestParams = new RequestParams();
        // The user id is read from saved preferences under the key "LogInId".
        requestParams.put("userId", PsPre.getString("LogInId"));
        HttpAsyncTask task = new HttpAsyncTask(getActivity(), "https://service.example:8080/zenrirex/api/order/viplist");
        task.initPOST(false, requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {

                    ObjectMapper obj = new ObjectMapper();

                    List<MyVIPItemBean> myVIPItemBeans = obj.readValue(data, new TypeReference<List<MyVIPItemBean>>() {
                    });
                    // Any VIP order shows the panel and requests no teams; a null or empty list
                    // asks for the team list and shows the list instead.
                    if (myVIPItemBeans != null && myVIPItemBeans.size() != 0) {
                        ll_have_vip.setVisibility(View.VISIBLE);
                        lv_pull_refresh.setVisibility(View.GONE);
                    } else {
                        getVipList();
                        ll_have_vip.setVisibility(View.GONE);
                        lv_pull_refresh.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // On a parse failure neither branch runs, so the panel stays hidden and no
                    // team page is requested.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                if (getActivity() != null) {//页面已离开时不再提示
                    TipsToast.showTips(getActivity(), error.getMessage());
                }
            }
        });
    }

    /**
     * true shows the list and hides the panel; false does the reverse.
     */
    private void setViewState(boolean is_show_list) {
        if (is_show_list) {

            ll_have_vip.setVisibility(View.GONE);
            lv_pull_refresh.setVisibility(View.VISIBLE);

        } else {
            ll_have_vip.setVisibility(View.VISIBLE);
            lv_pull_refresh.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus calls this while the fragment is registered, so the view can be switched from
     * elsewhere.
     */
    public void onEvent(ShowListEventBean showListEventBean) {
        setViewState(showListEventBean.is_show_list());
    }

    public void onEvent(StartConsultEventBean eventBean) {
        // Any consult type other than "1" or "2", null included, switches to the VIP panel; those
        // two types leave the views unchanged.
        if (!("1".equals(eventBean.getConsult_type()) || "2".equals(eventBean.getConsult_type()))) {
            ll_have_vip.setVisibility(View.VISIBLE);
            lv_pull_refresh.setVisibility(View.GONE);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the views that the handlers change are torn down.
        EventBus.getDefault().unregister(this);

    }


}
