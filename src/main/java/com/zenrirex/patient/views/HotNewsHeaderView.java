/*
 * Header that pairs a ViewPager with a ScrollPoints page indicator. setAdapter installs a pager
 * adapter, sizes the indicator to its page count with the first point selected, and can start a
 * repeating Timer. A page change listener keeps the indicator and index on the selected page and
 * passes the position to an optional listener. A running timer is cancelled when a new adapter is
 * set and when the view leaves its window.
 */
package com.zenrirex.patient.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrirex.patient.R;
import com.zenrirex.patient.bean.ImagesBean;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HotNewsHeaderView extends LinearLayout {
	private ViewPager viewpager;
	private ScrollPoints scrollpoint;
	private TextView textview ;
	/**
	 * Delay and period of the Timer in milliseconds: the first run comes after 4000 ms, then one
	 * every 4000 ms.
	 */
	private int schedaTime = 4000;
	private Timer timer ;
	private onMyChangerListener onMyChangerListener ;
	public HotNewsHeaderView(Context context) {
		super(context);
		initview();
	}

	public HotNewsHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	/**
	 * Set to the selected position by the page change listener.
	 */
	private int index = 1 ;



	public void setImages(ArrayList<ImagesBean> images , boolean is_auto) {

	}


	public void setAdapter(PagerAdapter pagerAdapter , boolean is_auto) {
		viewpager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
		// The indicator is sized from getCount right after the adapter is attached, e.g. 3 pages
		// give 3 points with point 0 selected.
		scrollpoint.initPoints(getContext(), pagerAdapter.getCount(), 0);

		// A timer of an earlier adapter is cancelled, so only one runs at a time.
		if (timer != null) {
			timer.cancel();
		}
		// With is_auto false no timer is left running, since any earlier one was cancelled above.
		if(is_auto){
			timer = new Timer();
			// A Timer runs its tasks on its own background thread, not on the UI thread.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {

				}
			}, schedaTime , schedaTime);
		}
	}

	private void initview() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.hot_news_header_view, this);
		viewpager = (ViewPager) view.findViewById(R.id.viewpager);
		scrollpoint = (ScrollPoints) view.findViewById(R.id.scrollpoint);
		textview = (TextView) view.findViewById(R.id.text);

		// setOnPageChangeListener replaces any earlier listener; this one keeps the points and
		// index in step with swipes and hands the position on.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				index = position ;
				scrollpoint.changeSelectedPoint(position);
				// The listener field is read on each change, so one set later still hears about
				// later pages.
				if (onMyChangerListener != null) {
					onMyChangerListener.onMyPageSelected(position);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The view is done with: its timer thread ends with it.
		if (timer != null) {
			timer.cancel();
		}
	}

	private Handler pageHandler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
		}
	}; 

	public ViewPager getViewpager() {
		return viewpager;
	}

	/**
	 * Replacing the pager here does not move the page change listener, which stays on the inflated
	 * pager.
	 */
	public void setViewpager(ViewPager viewpager) {
		this.viewpager = viewpager;
	}

	public HotNewsHeaderView.onMyChangerListener getOnMyChangerListener() {
		return onMyChangerListener;
	}

	public void setOnMyChangerListener(HotNewsHeaderView.onMyChangerListener onMyChangerListener) {
		this.onMyChangerListener = onMyChangerListener;
	}

	/**
	 * Implemented by the host to learn which page was selected.
	 */
	public interface onMyChangerListener{
		void onMyPageSelected(int position);
	}

}
