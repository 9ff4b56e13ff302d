/*
 * Shows a home screen whose scrolling list holds a header of shortcut buttons followed by
 * recommended doctors, loaded page by page. initView wires the header's shortcuts, the QR scan and
 * search clicks, the list adapter and the refresh and item listeners, and initData starts the
 * first request. Every request reads the shared page counter and appends its results to
 * alldoctorBeans. That same list is handed to the adapter and used to resolve taps. Pull-down
 * resets the counter and the list before fetching; pull-up just fetches the next page.
 */
package com.zenrirex.patient.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dtr.zxing.activity.CaptureActivity;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.MainActivity;
import com.zenrirex.patient.R;
import com.zenrirex.patient.activity.doctoronline.AutognosticActivity;
import com.zenrirex.patient.activity.doctoronline.DoctorDetailActivity;
import com.zenrirex.patient.activity.doctoronline.DoctorOneCallActivity;
import com.zenrirex.patient.activity.doctoronline.PatStateDesActivity;
import com.zenrirex.patient.activity.doctoronline.SearchDocActivity;
import com.zenrirex.patient.bean.DoctorBaseBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.HomeTopFm0View;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshBase;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class Fragment0 extends BaseFragment {


    @Bind(R.id.lv_pull_refresh)
    PullToRefreshListView lv_pull_refresh;
    @Bind(R.id.iv_main_qr)
    ImageView iv_main_qr;
    @Bind(R.id.ll_to_search_doctor)
    LinearLayout ll_to_search_doctor;

    private HomeTopFm0View homeTopFm0View;
    private FM0DoctorAdapter fm0DoctorAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_0, null);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both ids handled here belong to the views registered with this listener in initView; any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.ll_to_search_doctor:
                SearchDocActivity.show(getActivity());
                break;
            case R.id.iv_main_qr:
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(View view) {

        homeTopFm0View = new HomeTopFm0View(getActivity());
        homeTopFm0View.setMyViewListener(new HomeTopFm0View.MyViewListener() {
            @Override
            public void onMyViewListener(int id) {
                switch (id) {
                    case R.id.ll_myzx:
                        // The cached history count decides where the consult shortcut leads: zero
                        // opens PatStateDesActivity and a positive value opens
                        // AutognosticActivity.
                        int his_cnt = PsPre.getInt("user_his_cnt");
                        // A negative cached value makes it ask the host activity for the count
                        // instead, so this fragment must live inside MainActivity or the cast
                        // fails. The callback then picks the screen by the same rule; for example,
                        // a count of 3 opens AutognosticActivity.
                        if(his_cnt < 0){

                            ((MainActivity)getActivity()).getTaskHistoryCount(new MainActivity.MyHistoryCount() {
                                @Override
                                public void onMyHisCnt(int count) {
                                    if(count > 0){
                                        AutognosticActivity.show(getActivity());
                                    }else {
                                        PatStateDesActivity.show(getActivity());
                                    }
                                }
                            });
                        }else if (his_cnt == 0){
                            PatStateDesActivity.show(getActivity());
                        }else {
                            AutognosticActivity.show(getActivity());
                        }
                        break;
                    case R.id.ll_one_key:

                        DoctorOneCallActivity.show(getActivity(),null);

                        break;
                    case R.id.ll_main_item3:
                        AutognosticActivity.show(getActivity());
                        break;
                    default:
                        break;
                }
            }
        });
        // initData resets the page and the list before any refresh listener exists, so the first
        // load requests page 1.
        initData();

        fm0DoctorAdapter = new FM0DoctorAdapter(getActivity());

        iv_main_qr.setOnClickListener(this);
        ll_to_search_doctor.setOnClickListener(this);

        lv_pull_refresh.getRefreshableView().addHeaderView(homeTopFm0View);
        lv_pull_refresh.setAdapter(fm0DoctorAdapter);

        lv_pull_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting at page 1 and emptying the shared list keeps the reload from
                // appending a second copy of rows already shown.
                page = 1;
                if (alldoctorBeans == null) {
                    alldoctorBeans = new ArrayList<>();
                } else {
                    alldoctorBeans.clear();
                }
                getDoctorRecommend();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Nothing is reset here: the request uses the page left by the last successful
                // load, so its results are appended after the current rows.
                getDoctorRecommend();
            }
        });

        lv_pull_refresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // skip the refresh header and the home top header
                position = position - 2;
                // For example, the first doctor row arrives as 2 and maps to index 0, while a tap
                // on either header gives a negative value and is ignored.
                if (position < 0) {
                    return;
                }
                // Rejects indexes beyond the loaded doctors, so a row not backed by alldoctorBeans
                // opens nothing.
                if (alldoctorBeans == null || position >= alldoctorBeans.size()) {
                    return;
                }
                DoctorDetailActivity.show(getActivity(), alldoctorBeans.get(position).getId(), 1);
            }
        });

    }

    int page = 1;
    List<DoctorBaseBean> alldoctorBeans;

    @Override
    public void initData() {

        alldoctorBeans = new ArrayList<>();
        page = 1;

        getDoctorRecommend();
    }


    private void getDoctorRecommend() {

        RequestParams params = new RequestParams();
        // The server is asked for twenty doctors at the page held in the page field; for example,
        // it sends pageNum 3 after two successful loads.
        params.put("pageNum", page);
        params.put("pageSize", 20);

        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(getActivity(), "https://service.clinic.example:8080/zenrirex/api/doctor/recommend");
        httpAsyncTask.initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {

                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    // The response is read as a JSON array of doctors. A parse error jumps to the
                    // catch and leaves the list and the page unchanged.
                    List<DoctorBaseBean> doctorBeans = objectMapper.readValue(data, new TypeReference<List<DoctorBaseBean>>() {
                    });

                    if (doctorBeans != null && doctorBeans.size() > 0) {
                        alldoctorBeans.addAll(doctorBeans);
                    }

                    // The adapter is given the whole accumulated list, not only this page, so it
                    // shows every doctor loaded so far.
                    fm0DoctorAdapter.setList(alldoctorBeans);
                    // page advances only after a parse that did not throw, so a page that failed
                    // is requested again on the next pull-up.
                    page++;

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Stopping the refresh indicator in finally ends it whether parsing worked or
                    // threw.
                    lv_pull_refresh.onRefreshComplete();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                if (getActivity() != null) {//页面已离开时不再提示
                    TipsToast.showTips(getActivity(), error.getMessage());
                }
                // A failure leaves page and the list untouched, so the same page is retried; the
                // refresh indicator is still stopped here.
                lv_pull_refresh.onRefreshComplete();
            }
        });
    }


}
