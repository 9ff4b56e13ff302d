/*
 * A list view that pages knowledge items from a remote endpoint into a pull-to-refresh list.
 * Pull-down and refreshView request page 1 and replace the shown rows; pull-up requests the page
 * held in page and appends. The page counter and the accumulated list are shared by all requests
 * and change only in the success callback, which also hands the list to the adapter. Tapping a row
 * opens a web page activity for that item's title and id.
 */
package com.zenrirex.patient.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.Fragment.FM3Adapter;
import com.zenrirex.patient.LogUtil.LogUtils;
import com.zenrirex.patient.MyWebLoadDataActivity;
import com.zenrirex.patient.R;
import com.zenrirex.patient.bean.KnowLedgeBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshBase;
import com.zenrirex.patient.views.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新控件
 */
public class PullRefreshView extends LinearLayout {
    private PullToRefreshListView pr_listview;

    /**
     * Next page a pull-up will ask for; advanced only when a response brings items.
     */
    private int page = 1;
    private int order_type = 0;
    /**
     * When empty or null, no subjectId parameter is sent.
     */
    private String tag = "";//标签id，作为 subjectId 提交
    private String post_id;//帖子id
    private String essence_order;//精华帖排序

    /**
     * Rows gathered across pages; the adapter is given this same list after each successful
     * response.
     */
    private List<KnowLedgeBean> allIntelList;
    private FM3Adapter newAdapter;
    private ImageView im_fabu;

    private Context mContext;
    private int order_filter;

    public PullRefreshView(Context context) {
        super(context);
        // mContext must be set before initview, which builds the adapter from it.
        mContext = context;
        initview();
    }

    public PullRefreshView(Context context, int order_type, String tag) {
        super(context);
        mContext = context;
        this.order_type = order_type;
        this.tag = tag;
        initview();
    }

    public PullRefreshView(Context context, int typegc, int order_type, String tag) {
        super(context);
        mContext = context;
        this.order_type = order_type;
        this.tag = tag;
        initview();
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initview();
    }

    /**
     * 初始化控件
     */
    private void initview() {
        // Inflating with attachToRoot true puts the layout inside this view and returns this view,
        // so the list is looked up from it.
        pr_listview = (PullToRefreshListView) LayoutInflater.from(getContext()).inflate(R.layout.pullrefresh_lv_layout, this, true).findViewById(R.id.lv_pull_refresh);
        allIntelList = new ArrayList<>();
        newAdapter = new FM3Adapter(mContext);
        pr_listview.setAdapter(newAdapter);
        pr_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down asks for the first page, and the "down" mode clears the accumulated
                // list and resets the page once the response arrives, so a failed pull-down keeps
                // the pages loaded so far.
                initData("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData("up");
            }
        });
        pr_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                //item条目点击，postion 含列表头部，故减一
                KnowLedgeBean ledgeBean = (KnowLedgeBean) newAdapter.getItem(postion - 1);
                // The cast requires that the context this view was built or last refreshed with is
                // an Activity; tapping position 1 opens item 0.
                MyWebLoadDataActivity.show((Activity) mContext, ledgeBean.getTitle(), ledgeBean.getId());
            }
        });
    }


    /**
     * 加载数据
     */
    public void initData(final String up_down) {
        RequestParams requestParams = new RequestParams();
        try {
            // Any mode other than "down" sends the current counter, so initData with another
            // string behaves like a pull-up.
            requestParams.put("pageNum", "down".equals(up_down) ? 1 : page);
            requestParams.put("pageSize", 20);
            if (!TextUtils.isEmpty(tag)) {
                requestParams.put("subjectId", tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpAsyncTask task = new HttpAsyncTask(mContext, "https://api.example:8080/app/api/knowledge/list");
        task.initPOST(false, requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String mes) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    // The response data is parsed as a JSON array of items; a parse error goes to
                    // the catch and shows a failure tip without changing the list.
                    List<KnowLedgeBean> knowledgeBeans = mapper.readValue(data, new TypeReference<List<KnowLedgeBean>>() {
                    });
                    // A pull-down (or a new filter) replaces the rows even when it returns no
                    // items; an empty page of a pull-up leaves the list as it was.
                    if ("down".equals(up_down)) {
                        page = 1;
                        allIntelList.clear();
                    }
                    // Trace: a pull-down returning items resets page to 1 and then makes it 2; a
                    // following pull-up with items asks for page 2 and leaves 3; a pull-up with no
                    // items keeps page, so the same page is asked for again next time.
                    if (knowledgeBeans != null && knowledgeBeans.size() > 0) {
                        page++;
                        allIntelList.addAll(knowledgeBeans);
                    }
                    newAdapter.setList(allIntelList);
                } catch (Exception e) {
                    e.printStackTrace();
                    TipsToast.showTips(mContext, "数据加载失败");
                } finally {
                    LogUtils.i("啦啦啦啦啦啦啦啦啦");
                    // Runs on both the parsed and failed-parse paths, so the refresh header is
                    // closed either way.
                    pr_listview.onRefreshComplete();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                error.printStackTrace();
                TipsToast.showTips(mContext, error.getMessage());
                // Network failures also close the refresh indicator; the list and page stay as
                // they were.
                pr_listview.onRefreshComplete();
            }
        });
    }


    /**
     * 刷新内容
     * @param context
     * @param order_type
     * @param order_filter
     * @param tag
     */
    public void refreshView(Context context, int order_type, int order_filter, String tag) {
        // Replaces the context used for tips, HTTP tasks and the item-click cast; the adapter
        // keeps the context it was built with.
        this.mContext = context;
        page = 1;
        this.order_type = order_type;
        this.order_filter = order_filter;
        this.tag = tag;
        // Loads in down mode, so the rows are replaced by page 1 of the new filter.
        initData("down");
    }

    public void refreshView(Context context, int order_type) {

        // Clears the subject filter by passing an empty tag.
        refreshView(context, order_type, 0, "");
    }

    public void refreshView(Context context, String tag) {

        refreshView(context, 0, 0, tag);
    }

    public void setOrder(int order_type, String tag) {
        // Only stores the values; nothing loads until initData or a refresh is triggered.
        this.order_type = order_type;
        this.tag = tag;
    }

    private MyViewOnClickLinstener mListener;

    public interface MyViewOnClickLinstener {
        void onMyClick(int postion);

    }

    public void setmListener(MyViewOnClickLinstener listener) {
        this.mListener = listener;

    }

}
