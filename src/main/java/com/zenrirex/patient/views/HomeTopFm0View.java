/*
 * Home page header that inflates fm0_heard_view and forwards clicks on its four item rows to a
 * listener by view id. It also fills a banner from an advertisement list fetched as soon as it is
 * built. Each constructor call sends one POST from initview. On success the JSON data is read as
 * ImagesBean items, the banner pages are set and they turn every 5000 ms. On failure the error
 * message is shown as a tip.
 */
package com.zenrirex.patient.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.convenientBanner.CBViewHolderCreator;
import com.convenientBanner.ConvenientBanner;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.Fragment.NetworkImageHolderView;
import com.zenrirex.patient.R;
import com.zenrirex.patient.bean.ImagesBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.TipsToast;

import java.util.List;


public class HomeTopFm0View extends LinearLayout implements View.OnClickListener {


	private Context mContext;
	private LinearLayout ll_myzx;
	private LinearLayout ll_one_key;
	private LinearLayout ll_main_item3;
	private LinearLayout ll_main_item4;
	private ConvenientBanner convenientBanner;
	/**
	 * Null until setMyViewListener is called, so clicks before that are dropped.
	 */
	private MyViewListener	 myViewListener ;
	/**
	 * Holds the last list parsed by getAdv; it stays null until a request succeeds.
	 */
	List<ImagesBean> imagesBeans ;
	public HomeTopFm0View(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview(context);
	}
	public HomeTopFm0View(Context context) {
		super(context);
		initview(context);
	}

	private void initview(Context context) {
		mContext = context ;
		// Inflating with this as root attaches the layout to this view.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fm0_heard_view, this);
		ll_myzx = (LinearLayout) view.findViewById(R.id.ll_myzx);
		ll_one_key = (LinearLayout) view.findViewById(R.id.ll_one_key);
		ll_main_item3 = (LinearLayout) view.findViewById(R.id.ll_main_item3);
		ll_main_item4 = (LinearLayout) view.findViewById(R.id.ll_main_item4);
		convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
		ll_myzx.setOnClickListener(this);
		ll_one_key.setOnClickListener(this);
		ll_main_item3.setOnClickListener(this);
		ll_main_item4.setOnClickListener(this);
		// Runs last, so the banner field is already set when the response callback fills it.
		getAdv();
	}

	@Override
	public void onClick(View views) {
		if(myViewListener!=null){
			// The listener gets the clicked view's id, e.g. R.id.ll_myzx, and decides what
			// follows.
			myViewListener.onMyViewListener(views.getId());
		}
	}


	private void getAdv() {
		final RequestParams requestParams = new RequestParams();
		HttpAsyncTask httpAsyncTask = new HttpAsyncTask(mContext, "https://service.app-host.example:8080/zenrirex/api/advertisement/list");
		httpAsyncTask.initPOST(false, requestParams, new DataTaskListener() {
			@Override
			public void success(String dataStr , String message) {
				try {
					ObjectMapper objectMapper = new ObjectMapper();
					// The data string must be a JSON array of ImagesBean; a parse or banner error
					// is printed and the banner stays as it was.
					imagesBeans = objectMapper.readValue(dataStr, new TypeReference<List<ImagesBean>>() {});
					convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
						@Override
						public NetworkImageHolderView createHolder() {
							return new NetworkImageHolderView();
						}
					}, imagesBeans).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
					// Pages turn every 5000 ms, that is every five seconds.
					convenientBanner.startTurning(5000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(HttpTaskError error) {
				// A failure shows only a tip; the request is not sent again.
				TipsToast.showTips(mContext, error.getMessage());
			}
		});
	}

	public HomeTopFm0View.MyViewListener getMyViewListener() {
		return myViewListener;
	}

	public void setMyViewListener(HomeTopFm0View.MyViewListener myViewListener) {
		this.myViewListener = myViewListener;
	}

	/**
	 * Implemented by the host to react to clicks on the header's four item rows.
	 */
	public interface MyViewListener{
		void onMyViewListener(int id);
	}

}
