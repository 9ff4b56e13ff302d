/*
 * Shows one VIP team's details: name, subject, introduction, star rating, chief doctor, and
 * horizontal lists of expert and member doctors. show starts it with a team id and an is_show_next
 * flag. initData reads both, sets up the next-step controls, then posts the team id; on success
 * the JSON is parsed into a VipTeamDetailBean and setDetailView fills the views. Tapping the chief
 * doctor or any list item opens that doctor's detail page, while the submit button or top-right
 * text opens SelVipTagActivity for the team. The activity is registered with EventBus for its
 * lifetime and finishes when a StartConsultEventBean arrives.
 */
package com.zenrirex.patient.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.activity.doctoronline.DoctorDetailActivity;
import com.zenrirex.patient.base.AppContext;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.TeamDoctorsBean;
import com.zenrirex.patient.bean.VipTeamDetailBean;
import com.zenrirex.patient.bean.event.StartConsultEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.views.CommonTopView;
import com.zenrirex.patient.views.MyHorizontalListView;

import de.greenrobot.event.EventBus;

/**
 * Implements OnClickListener itself, so btn_submit and the top bar's right text share one onClick
 * handler.
 */
public class TeamDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.tv_team_name)
    TextView tv_team_name;
    @Bind(R.id.tv_team_accept)
    TextView tv_team_accept;
    @Bind(R.id.tv_team_desc)
    TextView tv_team_des;
    @Bind(R.id.iv_team_star)
    ImageView iv_team_star;

    @Bind(R.id.iv_doc_heard)
    ImageView iv_doc_heard;

    @Bind(R.id.tv_doctor_name)
    TextView tv_doctor_name;

    @Bind(R.id.tv_doctor_tag)
    TextView tv_doctor_tag;

    @Bind(R.id.tv_join_host)
    TextView tv_join_host;

    @Bind(R.id.tv_doctor_desc)
    TextView tv_doctor_desc;

    @Bind(R.id.ll_right)
    LinearLayout ll_right;

    @Bind(R.id.ll_team_detail)
    LinearLayout ll_team_detail;

    @Bind(R.id.hlv_team_expert)
    MyHorizontalListView hlv_team_expert;

    @Bind(R.id.hlv_team_member)
    MyHorizontalListView hlv_team_member;

    @Bind(R.id.ll_ranking_bg)
    RelativeLayout ll_ranking_bg;

    @Bind(R.id.btn_submit)
    Button btn_submit;

    /**
     * Both adapters are created and attached in setDetailView, so they stay null until the detail
     * request succeeds.
     */
    private TeamMemberAdapter teamExpertAdapter;
    private TeamMemberAdapter teamMemberAdapter;

    /**
     * Read from the intent in initData and used both as the request parameter and as the argument
     * passed to SelVipTagActivity.
     */
    String team_id;


    /**
     * When false, the next-step text is not set and btn_submit is hidden, so the page is
     * view-only.
     */
    private boolean is_show_next;

    /**
     * 跳转。
     */
    public static void show(Activity activity, String team_id, boolean is_show_next) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, TeamDetailActivity.class);
        // The extra keys must match the ones initData reads back: team_id as a string and
        // is_show_next as a boolean.
        intent.putExtra("team_id", team_id);
        intent.putExtra("is_show_next", is_show_next);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the view hierarchy already exists when the
        // base class's onCreate runs.
        setContentView(R.layout.act_pat_team_detail_layout);
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; onEvent is the handler
        // EventBus delivers StartConsultEventBean to.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        topview.setAppTitle("团队详情");
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // All setup, including the network request, is skipped when there is no intent.
        if (getIntent() != null) {
            team_id = getIntent().getStringExtra("team_id");
            // Defaults to true when the extra is missing, so a launch that bypasses show still
            // gets the next-step controls.
            is_show_next = getIntent().getBooleanExtra("is_show_next", true);
            if (is_show_next) {
                topview.setRightTextViewText("下一步");
                // onClick handles R.id.tv_topRightText the same way as btn_submit.
                topview.getRightTextView().setOnClickListener(this);
                btn_submit.setVisibility(View.VISIBLE);
            } else {
                btn_submit.setVisibility(View.GONE);
            }
            // The request is sent after the flags are applied, so the controls are already in
            // their final state when the data arrives.
            getDoctorDetail();
        }
    }

    /**
     * Called from the request callback with a freshly parsed bean. Each call builds new adapters
     * and listeners, so loading again replaces the lists rather than appending to them.
     */
    private void setDetailView(final VipTeamDetailBean vipTeamDetailBean) {
        tv_team_name.setText(vipTeamDetailBean.getTeamName());
        tv_team_accept.setText(vipTeamDetailBean.getSubjectName());
        tv_team_des.setText(vipTeamDetailBean.getTeamIntroduction());
        final TeamDoctorsBean.ChiefDoctorBean chiefDoctor = vipTeamDetailBean.getChiefDoctor();
        // The head picture path from the bean is appended to the service base address;
        // R.drawable.error_heard is passed to AppContext.getOpetion as the fallback image.
        String pic_url = "https://service.clinic.example:8080/zenrirex/" + chiefDoctor.getHeadPicUrl();
        mImageLoader.displayImage(pic_url, iv_doc_heard, AppContext.getOpetion(R.drawable.error_heard, 0), new AppContext.AnimateFirstDisplayListener());
        // The star rating is a string; StringUtils.toInt converts it with 0 passed as the default,
        // and Tools.getStarTagId maps the number to a drawable id.
        iv_team_star.setImageResource(Tools.getStarTagId(StringUtils.toInt(vipTeamDetailBean.getStarRating(), 0)));
        //首席专家名字
        tv_doctor_name.setText(chiefDoctor.getName());
        // With a clinical title of "Chief Physician" and an academic title of "Professor", the tag
        // reads "Chief Physician、Professor"; an empty academic title leaves only the clinical
        // title.
        String doc_tag = chiefDoctor.getClinicalTitle();
        if (!TextUtils.isEmpty(chiefDoctor.getAcademicTitle())) {
            doc_tag += "、" + chiefDoctor.getAcademicTitle();
        }
        tv_doctor_tag.setText(doc_tag);
        // With a hospital of "City Hospital" and a department of "Cardiology", the text reads
        // "City Hospital | Cardiology"; an empty department leaves only the hospital name.
        String doc_hos = chiefDoctor.getHospitalName();
        if (!TextUtils.isEmpty(chiefDoctor.getDepartmentName())) {
            doc_hos += " | " + chiefDoctor.getDepartmentName();
        }
        tv_join_host.setText(doc_hos);

        tv_doctor_desc.setText(chiefDoctor.getSpecialtyArea());

        ll_right.setVisibility(View.GONE);

        // chiefDoctor is final so the click listener can capture it and open that doctor's detail
        // page.
        ll_ranking_bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDoctorDetail(chiefDoctor.getId());
            }
        });

        teamExpertAdapter = new TeamMemberAdapter(this);//专家团队
        teamMemberAdapter = new TeamMemberAdapter(this);//成员团队
        hlv_team_expert.setAdapter(teamExpertAdapter);
        hlv_team_member.setAdapter(teamMemberAdapter);

        // The click position is used as an index into the adapter's list, so it only lines up
        // because the list view and this adapter show the same items in order.
        hlv_team_expert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TeamDoctorsBean.ChiefDoctorBean chiefDoctorBean = (TeamDoctorsBean.ChiefDoctorBean) teamExpertAdapter.getItem(i);
                jumpDoctorDetail(chiefDoctorBean.getId());
            }
        });

        hlv_team_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TeamDoctorsBean.ChiefDoctorBean chiefDoctorBean = (TeamDoctorsBean.ChiefDoctorBean) teamMemberAdapter.getItem(i);
                jumpDoctorDetail(chiefDoctorBean.getId());
            }
        });

        // The lists are filled after the adapters are attached, so the views show the data as soon
        // as setList updates the adapters.
        teamMemberAdapter.setList(vipTeamDetailBean.getMemberDoctors());
        teamExpertAdapter.setList(vipTeamDetailBean.getExpertDoctors());
    }

    /**
     * Starts at 0, so the first click is measured against time zero in the debounce check.
     */
    private long last_time = 0;

    @Override
    public void onClick(View v) {
        // Tools.LongSpace compares the current time with the last click. Either branch stores the
        // current time, so a rejected click also restarts the interval that the next click is
        // measured from.
        if (Tools.LongSpace(System.currentTimeMillis(), last_time)) {
            last_time = System.currentTimeMillis();
            switch (v.getId()) {
                case R.id.btn_submit:
                // Both the bottom button and the top-right text lead to the same screen for this
                // team.
                case R.id.tv_topRightText: {
                    SelVipTagActivity.show(this, team_id);
                }
                break;
            }
        } else {
            last_time = System.currentTimeMillis();
        }
    }


    /**
     * 获取团队详情
     */
    private void getDoctorDetail() {
        RequestParams requestParams = new RequestParams();
        // The team id is the only parameter sent; it is null if the intent had no team_id extra.
        requestParams.put("teamId", team_id);
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.clinic.example:8080/zenrirex/api/team/detail");
        task.initPOST(false, requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    ObjectMapper obj = new ObjectMapper();
                    // If parsing fails, the exception skips the next two lines, so ll_team_detail
                    // stays in its layout state and a failure toast is shown instead. An exception
                    // thrown inside setDetailView is caught the same way.
                    vipTeamDetailBean = obj.readValue(data, VipTeamDetailBean.class);
                    ll_team_detail.setVisibility(View.VISIBLE);
                    setDetailView(vipTeamDetailBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    TipsToast.showTips(TeamDetailActivity.this, "获取团队详情失败，请稍后重试！");
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                // Network or server failures show the error's own message, not the fixed text used
                // for parse failures.
                TipsToast.showTips(TeamDetailActivity.this, error.getMessage());
            }
        });
    }

    private void jumpDoctorDetail(String doctor_id) {
        DoctorDetailActivity.show(this, doctor_id, 0);
    }

    /**
     * Written only in the success callback; it holds the last parsed detail for the activity.
     */
    private VipTeamDetailBean vipTeamDetailBean;

    /**
     * EventBus返回消息，收到后关闭页面。
     */
    public void onEvent(StartConsultEventBean event) {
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
        // Unregistering here ends event delivery once the activity is destroyed, matching the
        // register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
