/*
 * Lists the logged-in user's consultations with pull-down reload and pull-up paging, and routes a
 * tapped consultation to VIP handling, payment or a chat screen. initView sets the title, the
 * adapter and the listeners, then calls initData for the first page. Every load goes through
 * getPatientList, which reads the shared page counter and appends to allConsultBean, the same list
 * the adapter shows and taps index into. The fragment is registered with the default EventBus
 * between onCreateView and onDestroyView, and two event types can trigger a reload from page 1 in
 * that time.
 */
package com.zenrirex.patient.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.activity.doctoronline.PatPayObjectActivity;
import com.zenrirex.patient.activity.vip.VipCheckChatManager;
import com.zenrirex.patient.bean.ConsultBaseBean;
import com.zenrirex.patient.bean.DoctorBaseBean;
import com.zenrirex.patient.bean.event.RefreshFragmentEventBean;
import com.zenrirex.patient.bean.event.StartConsultEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.im.ChattingActivity;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshBase;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class Fragment1 extends BaseFragment {

    @Bind(R.id.topview)
    CommonTopView topview;

    @Bind(R.id.lv_pull_refresh)
    PullToRefreshListView lv_pull_refresh;

    FM1ConsultAdapter fm1ConsultAdapter;

    private int page = 1;
    private List<ConsultBaseBean> allConsultBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_1, null);
        ButterKnife.bind(this, view);
        initView(view);

        // Registration happens after initView, and onDestroyView unregisters, so events reach the
        // onEvent handlers only between these two points.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView(View view) {
        topview.setAppTitle(getResources().getString(R.string.main_tab_name_1));
        topview.getLeftText().setVisibility(View.GONE);
        fm1ConsultAdapter = new FM1ConsultAdapter(getActivity());

        lv_pull_refresh.setAdapter(fm1ConsultAdapter);


        lv_pull_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // Emptying the shared list before fetching page 1 keeps the reload from appending
                // duplicates of rows already shown.
                if (Fragment1.this.allConsultBean != null) {
                    Fragment1.this.allConsultBean.clear();
                }
                getPatientList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPatientList(false);
            }
        });
        lv_pull_refresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 and 1 both map to index 0, and every later position is shifted down
                // by one; for example, position 3 reads the third consultation at index 2.
                int patient_i = i == 0 ? 0 : i - 1;
                // Taps are ignored until at least one consultation has loaded.
                if (allConsultBean == null || allConsultBean.size() <= 0) {
                    return;
                }

                ConsultBaseBean consultBaseBean = allConsultBean.get(patient_i);


                // Consultations of type 2 open nothing. Other types are checked for VIP first,
                // then payment, then status for chat.
                if (consultBaseBean.getType() != 2) {

                    // A positive isVip value hands the whole consultation to
                    // VipCheckChatManager.queryOwnGroups, and payment and status are not checked
                    // for these.
                    if (consultBaseBean.getIsVip() > 0) {
                        VipCheckChatManager.getInstance(getActivity()).queryOwnGroups(consultBaseBean);
                    }else if (consultBaseBean.getPayStatus() == 0) {
                        // payStatus 0 sends the user to PatPayObjectActivity with the patient and
                        // consultation ids instead of opening the chat.
                        PatPayObjectActivity.show(getActivity(), "1", consultBaseBean.getPatientId(), consultBaseBean.getId(), 1);
                    } else {

                        // chat is only opened for consults not in status 0, 1, 3, 4 or 7
                        if (0 != consultBaseBean.getStatus()
                                && 1 != consultBaseBean.getStatus()
                                && 3 != consultBaseBean.getStatus()
                                && 4 != consultBaseBean.getStatus()
                                && 7 != consultBaseBean.getStatus()
                                ) {
                            DoctorBaseBean doctorBaseBean = consultBaseBean.getDoctor();
                            if (doctorBaseBean == null) {
                                TipsToast.showTips(getActivity(), "医生信息获取失败请稍后再试！");
                            } else {
                                Intent intent = new Intent(
                                        getActivity(),
                                        ChattingActivity.class);
                                // The chat screen receives the doctor's id, name and head picture
                                // URL plus the full consultation, flagged as not a
                                // customer-service chat.
                                intent.putExtra("recipients", doctorBaseBean.getId());
                                intent.putExtra("contact_user", doctorBaseBean.getName());
                                intent.putExtra("contact_user_heard", doctorBaseBean.getHeadPicUrl());
                                intent.putExtra("consult_basebean", consultBaseBean);
                                intent.putExtra("is_customer_service", false);
                                startActivity(intent);
                            }
                        }
                    }

                }

            }
        });
        initData();
    }

    @Override
    public void initData() {

        allConsultBean = new ArrayList<>();
        page = 1;

        getPatientList(true);
    }

    /**
     * load_show is passed unchanged as the last argument of initPOST. Only initData passes true;
     * refreshes and events pass false.
     */
    private void getPatientList(boolean load_show) {

        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", PsPre.getString("LogInId"));
        requestParams.put("pageNum", page);
        requestParams.put("pageSize", 20);

        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(getActivity(), "https://service.clinic.example:8080/zenrirex/api/patientask/list");
        httpAsyncTask.initPOST(false, requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {

                    ObjectMapper objectMapper = new ObjectMapper();
                    // The mapper is lenient: unknown JSON fields are skipped, empty strings become
                    // null for object fields and unrecognised enum names become null, so extra or
                    // empty fields from the server don't make the page fail.
                    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);


                    List<ConsultBaseBean> consultBeans = objectMapper.readValue(data, new TypeReference<List<ConsultBaseBean>>() {
                    });

                    if (consultBeans != null && consultBeans.size() > 0) {
                        // Rows are appended, so the adapter receives every consultation loaded
                        // since the last reset to page 1.
                        allConsultBean.addAll(consultBeans);
                    }

                    fm1ConsultAdapter.setList(allConsultBean);

                    // The counter advances only when parsing did not throw. After a failed parse
                    // or a network error, the next pull-up asks for the same page again.
                    page++;
                } catch (Exception e) {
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
                lv_pull_refresh.onRefreshComplete();
            }
        }, load_show);

    }

    public void onEvent(StartConsultEventBean eventBean) {
        // Only consultation types "1" and "2" reload the list; other types are ignored.
        if ("1".equals(eventBean.getConsult_type()) || "2".equals(eventBean.getConsult_type())) {
            // Any running refresh is ended first. The mode is narrowed to PULL_FROM_START for the
            // setRefreshing call so the refresh started is the pull-from-start one, then both
            // directions are allowed again.
            lv_pull_refresh.onRefreshComplete();
            lv_pull_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            lv_pull_refresh.setRefreshing();
            lv_pull_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    public void onEvent(RefreshFragmentEventBean eventBean) {

        // Only events for main tab 1 cause a reload. As with a pull-down, the list is emptied and
        // page is reset to 1, but no refresh indicator is started.
        if (eventBean.getMainTab() == 1) {
            if (allConsultBean != null) {
                allConsultBean.clear();
            }
            page = 1;
            getPatientList(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }
}
