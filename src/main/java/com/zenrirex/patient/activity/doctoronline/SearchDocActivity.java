/*
 * Lets the user search for doctors by keyword and shows the results as a fully expanded two-level
 * list. A tap on the search button, or the keyboard's search or Enter action, checks the trimmed
 * keyword and, when it is non-empty, posts it to the doctor search service. The reply's teams and
 * doctors arrays become up to two groups, teams first, with each child flagged as a team or not.
 * These groups are handed to SearchListAdapter, and then every group is expanded. Tapping a
 * non-team doctor opens its detail page, and group headers ignore taps.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.TeamDoctorsBean;
import com.zenrirex.patient.bean.TeamDoctorsGroupBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.im.util.LogUtil;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.pullrefresh.FloatingGroupExpandableListView;
import com.zenrirex.patient.views.pullrefresh.WrapperExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description(注释)  搜索医生页面
 */
public class SearchDocActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the group data; the click handler reads children from it directly, and each search
     * reply is fed into it through setList.
     */
    SearchListAdapter searchListAdapter;

    @Bind(R.id.et_search_key)
    EditText et_search_key;
    @Bind(R.id.btn_search)
    Button btn_search;

    @Bind(R.id.fg_list_view)
    FloatingGroupExpandableListView fg_list_view;
    /**
     * Wraps searchListAdapter for the floating-group list; its group count drives the expand loop
     * after a search.
     */
    WrapperExpandableListAdapter wrapperExpandableListAdapter;
    // 跳转到本页的入口方法
    public static void show(Activity activity) {
        // Starts the screen with an empty extras bundle, so the screen takes no arguments.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, SearchDocActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so its views already exist when the base class's
        // onCreate runs.
        setContentView(R.layout.act_search_doctor_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        btn_search.setOnClickListener(this);
        // A null list makes the adapter start with an empty list, so the screen opens with no
        // groups until the first search.
        searchListAdapter = new SearchListAdapter(null, this);
        wrapperExpandableListAdapter = new WrapperExpandableListAdapter(
                searchListAdapter);
        fg_list_view.setAdapter(wrapperExpandableListAdapter);
        fg_list_view.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Children are TeamDoctorsBean entries; the is_team flag set in getSearch decides
                // whether a tap opens a doctor's detail page (doctors) or does nothing (teams).
                TeamDoctorsBean tdBean = (TeamDoctorsBean) searchListAdapter.getChild(groupPosition, childPosition);
                if (!tdBean.is_team()) {
                    DoctorDetailActivity.show(SearchDocActivity.this, tdBean.getId(), 1);
                    // Returning false in both cases leaves the event to the list's default
                    // handling.
                    return false;
                }
                return false;
            }
        });
        fg_list_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes the group tap, so tapping never collapses or expands a
                // group and the groups opened after a search stay open.
                return true;
            }
        });
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Fires for the keyboard's search action or for an Enter key event; keyEvent is
                // null for a plain IME action, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The emptiness check uses the trimmed text, as getSearch sends it, so input of
                    // only spaces gets the prompt.
                    if (StringUtils.isEmpty(et_search_key.getText().toString().trim())) {
                        TipsToast.showTips(SearchDocActivity.this, "\u8bf7\u8f93\u5165\u8981\u641c\u7d22\u7684\u5185\u5bb9\uff01");
                    } else {
                        getSearch();
                    }
                    // Reports the action as handled even after the empty-input prompt, so the
                    // event is consumed either way.
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the search button is routed here; it applies the same trimmed-empty check as the
        // keyboard action.
        switch (v.getId()) {
            case R.id.btn_search:
                if (StringUtils.isEmpty(et_search_key.getText().toString().trim())) {
                    TipsToast.showTips(this, "\u8bf7\u8f93\u5165\u8981\u641c\u7d22\u7684\u5185\u5bb9\uff01");
                } else {
                    getSearch();
                }
                break;
        }
    }

    /**
     * Sends the trimmed keyword as the keyword POST parameter; the reply arrives asynchronously in
     * success or fail, and both close the soft keyboard.
     */
    private void getSearch() {
        RequestParams params = new RequestParams();
        String key_w = et_search_key.getText().toString().trim();
        params.put("keyword", key_w);
        HttpAsyncTask task = new HttpAsyncTask(
                this, "https://service.clinic.example:8080/app/api/doctor/search");
        task.initPOST(false, params, new DataTaskListener() {

            @Override
            public void success(String data, String msg) {
                try {
                    ObjectMapper obj = new ObjectMapper();
                    JSONObject jobj = new JSONObject(data);
                    // optString gives an empty string for a missing key; the extra check against
                    // the text null also skips a value that prints as null.
                    String s_teams = jobj.optString("teams");
                    String s_doctor = jobj.optString("doctors");
                    List<TeamDoctorsBean> teamList = null;
                    List<TeamDoctorsBean> doctorList = null;
                    ArrayList<TeamDoctorsGroupBean> tgBeans = new ArrayList<>();

                    // Teams are added first, so when both arrays are present teams are group 0 and
                    // doctors group 1; with only doctors, the doctors group is group 0.
                    if (!StringUtils.isEmpty(s_teams) && !"null".equals(s_teams)) {
                        teamList = obj.readValue(s_teams,
                                new TypeReference<List<TeamDoctorsBean>>() {
                                });
                        if (teamList != null && teamList.size() > 0) {
                            for (int i = 0; i < teamList.size(); i++) {
                                // The flag tells SearchListAdapter.getChildView and the child
                                // click handler to treat the entry as a team.
                                teamList.get(i).setIs_team(true);
                            }
                        }
                        // The group is added even when the array is empty, which gives a header
                        // with no children.
                        TeamDoctorsGroupBean tgBean = new TeamDoctorsGroupBean();
                        tgBean.setGroupName("\u4e13\u5bb6\u56e2\u961f");
                        tgBean.setGroupList(teamList);
                        tgBeans.add(tgBean);
                    }

                    if (!StringUtils.isEmpty(s_doctor) && !"null".equals(s_doctor)) {
                        doctorList = obj.readValue(s_doctor,
                                new TypeReference<List<TeamDoctorsBean>>() {
                                });
                        if (doctorList != null && doctorList.size() > 0) {
                            for (int i = 0; i < doctorList.size(); i++) {
                                TeamDoctorsBean tdBean = doctorList.get(i);
                                LogUtil.i("======" + tdBean.getName());
                                // Marks each entry as an individual doctor, which makes it
                                // clickable through to the detail page.
                                tdBean.setIs_team(false);
                            }
                        }
                        TeamDoctorsGroupBean tgBean = new TeamDoctorsGroupBean();
                        tgBean.setGroupName("\u5987\u79d1\u540d\u533b");
                        tgBean.setGroupList(doctorList);
                        tgBeans.add(tgBean);
                    }
                    // When neither key yielded a group the list is emptied, so no results of an
                    // earlier keyword stay on screen.
                    searchListAdapter.setList(tgBeans);
                    // Expands every group, counted through the wrapper, so all results show
                    // without tapping; because group taps are consumed, this is how groups open.
                    for (int i = 0; i < wrapperExpandableListAdapter
                            .getGroupCount(); i++) {
                        fg_list_view.expandGroup(i);
                    }
                } catch (Exception e) {
                    // A parse error before setList shows a failure prompt and leaves the previous
                    // results on screen.
                    e.printStackTrace();
                    TipsToast.showTips(SearchDocActivity.this, "搜索失败请稍后再试！");
                } finally {
                    // Runs whether parsing succeeds or not, so the keyboard is hidden after every
                    // successful reply.
                    closeInput();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                // Shows the error's message text and hides the keyboard, leaving the list as it
                // was.
                TipsToast.showTips(SearchDocActivity.this, error.getMessage());
                closeInput();
            }
        });
    }

    /**
     * These lifecycle overrides only delegate to the base class.
     */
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
    }

}
