/*
 * Drives three LoopView wheels for year, month and day inside a DatePickerView. initDate fills the
 * year labels from 80 years back up to the current year, plus a parallel list of numeric years,
 * the 12 month labels and the days of the current month. setPicker then binds each list to its
 * wheel, hides the month or day layout when its list is empty, and selects today. Changing the
 * year or month recomputes the day count through cal2, refills the day list and hands it back to
 * the day wheel before reporting. The wheel fields stay null until setPicker runs, so it must come
 * before the current-item methods and setCyclic.
 */
package com.zenrirex.patient.pickerview;

import android.util.Log;
import android.view.View;

import com.zenrirex.patient.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class MDateWheelOptions {

	private DatePickerView view;

	private LoopView wv_option1;
	private LoopView wv_option2;
	private LoopView wv_option3;

	private List<String> mOptions1Items;
	private List<String> mOptions2Items;
	private List<String> mOptions3Items;
	/**
	 * Numeric years in the same order as mOptions1Items, so a year wheel index maps to a year
	 * without parsing the label.
	 */
	private List<Integer> i_mOptions1;

	private DatePickerView.OnOptionChangedListener mOnOptionChangedListener;

	/**
	 * Number of years shown before the current one. With 80 the year wheel holds 81 entries and
	 * the current year sits at index 80.
	 */
	private int last_year = 80;
	private int now_day,now_month,now_year;
	/**
	 * Reused by every changeData call, so fields left from an earlier call carry over. For that
	 * reason changeData resets the day before setting year and month.
	 */
	Calendar cal2 = Calendar.getInstance(); 

	public View getView() {
		return view;
	}

	public MDateWheelOptions(DatePickerView view) {
		super();
		this.view = view;
	}

	public void setOnOptionChangedListener(DatePickerView.OnOptionChangedListener onOptionChangedListener) {
		this.mOnOptionChangedListener = onOptionChangedListener;
	}

	public void initDate() {
		mOptions1Items = new ArrayList<String>();
		mOptions2Items = new ArrayList<String>();
		mOptions3Items = new ArrayList<String>();
		i_mOptions1 = new ArrayList<Integer>();
		Calendar cal = Calendar.getInstance();
		now_day = cal.get(Calendar.DAY_OF_MONTH);
		now_month = cal.get(Calendar.MONTH)+1;
		now_year = cal.get(Calendar.YEAR);
		// Number of days in the current month, e.g. 30 for a 30-day month, used to seed the day
		// wheel.
		int dayCount = cal.getActualMaximum(Calendar.DATE);
		for( int i=now_year-last_year;i<=now_year;i++){
			mOptions1Items.add(Integer.toString(i)+"年");
			i_mOptions1.add(i);
		}
		for( int i=1;i<13;i++){
			mOptions2Items.add(Integer.toString(i)+"月");
		}
		changeDays(dayCount);
		setPicker(mOptions1Items, mOptions2Items, mOptions3Items);
	}

/**
 * Refills mOptions3Items in place, keeping the same list object that the listeners read. A
 * dayCount of 30 gives labels 1日 to 30日.
 */
private void changeDays(int dayCount) {
		if(mOptions3Items == null){
			mOptions3Items = new ArrayList<String>();
		}else{
			mOptions3Items.clear();
		}
		for( int i=1;i<dayCount+1;i++){
			mOptions3Items.add(Integer.toString(i)+"日");
		}
		
}

/**
 * The month wheel index is used as-is because Calendar.MONTH is zero-based, matching wheel index 0
 * for 1月. For example, month index 1 in a leap year gives 29 days.
 */
private void changeData() { 
		
	    Log.i("info","====wv=yeari="+wv_option1.getCurrentItem()+";==year="+String.valueOf(i_mOptions1.get(wv_option1.getCurrentItem())));
	    Log.i("info","====wv=month="+wv_option2.getCurrentItem());
	    // 先置为1号, 避免切换到较短月份时日期溢出到下个月
	    cal2.set(Calendar.DAY_OF_MONTH,1);
	    cal2.set(Calendar.YEAR,i_mOptions1.get(wv_option1.getCurrentItem()));   
	    cal2.set(Calendar.MONTH,wv_option2.getCurrentItem());   
		int dayCount = cal2.getActualMaximum(Calendar.DATE);
		changeDays(dayCount);        
 }
	
	public static void main(String[] args) {  
	    Calendar cal = Calendar.getInstance();  
	    int now_day = cal.get(Calendar.DAY_OF_MONTH);
	    int now_month = cal.get(Calendar.MONTH)+1;
	    int now_year = cal.get(Calendar.YEAR);
	    int dayCount = cal.getActualMaximum(Calendar.DATE);   
	    System.out.println("Date: " + cal.getTime());   
	    System.out.println("Day: " + now_day);   
	    System.out.println("Month: " + now_month);   
	    System.out.println("Year: " + now_year);   
	    for( int i=now_year-80;i<=now_year;i++){
	    	System.out.println("==="+i);
	    }
	    
	   } 
	/**
	 * 设置选择的三级单位
	 * 
	 * @param options1Items
	 * @param options2Items
	 * @param options3Items
	 */
	public void setPicker(List<String> options1Items, List<String> options2Items, List<String> options3Items) {

		// Null lists become empty so the isEmpty checks below and the layout hiding still work.
		this.mOptions1Items = options1Items == null ? new ArrayList<String>() : options1Items;
		this.mOptions2Items = options2Items == null ? new ArrayList<String>() : options2Items;
		this.mOptions3Items = options3Items == null ? new ArrayList<String>() : options3Items;
		boolean hasOptions2 = true;
		boolean hasOptions3 = true;

		// 选项1
		wv_option1 = (LoopView) view.findViewById(R.id.j_options1);
		wv_option1.setArrayList(this.mOptions1Items);
		wv_option1.setNotLoop();
		wv_option1.setTextSize(24);
		wv_option1.setListener(new LoopListener() {

			@Override
			public void onItemSelect(int item) {
				   Log.i("info","====wv_option1="+!mOptions3Items.isEmpty());
			     // The day list is rebuilt only when it already has entries, so a picker set up
			     // without days just reports the change.
			     if(!mOptions3Items.isEmpty()){
			      	changeData();
			      	// Passing the refilled list again lets the day wheel pick up the new length.
			      	wv_option3.setArrayList(mOptions3Items);
			      	doItemChange();
			      }
			     else
			         {
			    	    doItemChange();
				    	} 
				   
			}
		});

		// 选项2
		wv_option2 = (LoopView) view.findViewById(R.id.j_options2);
		wv_option2.setTextSize(24);
		// With no month entries the wheel is left unbound and its layout is hidden further down.
		if (mOptions2Items != null&& (!mOptions2Items.isEmpty())) {
			wv_option2.setArrayList(mOptions2Items);
			wv_option2.setNotLoop();
			wv_option2.setListener(new LoopListener() {

				@Override
				public void onItemSelect(int item) {
				      if(!mOptions3Items.isEmpty()){
				      	changeData();
				      	wv_option3.setArrayList(mOptions3Items);
				      	doItemChange();
				      	int index_day = mOptions3Items.indexOf(now_day);
				      	Log.i("info","=====wv_option2=setListener="+index_day);
				      	
				      }else
				      {
				    	  doItemChange();
				      }
				}
			});
		} else {
			hasOptions2 = false;
		}

		// 选项3
		wv_option3 = (LoopView) view.findViewById(R.id.j_options3);
		wv_option3.setTextSize(24);
		if (mOptions3Items != null && (!mOptions3Items.isEmpty())) {
			wv_option3.setArrayList(mOptions3Items);
			wv_option3.setNotLoop();
			wv_option3.setListener(new LoopListener() {
				@Override
				public void onItemSelect(int item) {
					doItemChange();
				}
			});
		} else {
			hasOptions3 = false;
		}

		if (!hasOptions2) {
		    view.findViewById(R.id.j_layout2).setVisibility(View.GONE);
		}
		if (!hasOptions3) {
		    view.findViewById(R.id.j_layout3).setVisibility(View.GONE);
		}
		// Wheel indexes are zero-based while now_month and now_day start at 1, so the 15th selects
		// day index 14. The year index is the last entry, which is the current year when the lists
		// come from initDate.
		int index_month = now_month-1;
		int index_day = now_day-1;
		Log.i("info","====wv_initday="+now_day);
		setCurrentItems(options1Items.size()-1,index_month,index_day);

	}

	/**
	 * 选项改变事件
	 */
	private void doItemChange() {
		// Reports the indexes first, then the labels at those indexes, so each wheel's index must
		// be valid in its list.
		if (mOnOptionChangedListener != null) {
			int option1 = wv_option1.getCurrentItem();
			int option2 = wv_option2.getCurrentItem();
			int option3 = wv_option3.getCurrentItem();
			mOnOptionChangedListener.onOptionChanged(view, option1, option2, option3);
			mOnOptionChangedListener.onOptionChangedStr(view, mOptions1Items.get(option1),mOptions2Items.get(option2),mOptions3Items.get(option3));
		}
	}

	/**
	 * 设置是否循环滚动
	 * 
	 * @param cyclic
	 */
	public void setCyclic(boolean cyclic) {
		wv_option1.setCyclic(cyclic);
		wv_option2.setCyclic(cyclic);
		wv_option3.setCyclic(cyclic);
	}

	/**
	 * Order is year, month, day.
	 */
	public int[] getCurrentItems() {
		int[] currentItems = new int[3];
		currentItems[0] = wv_option1.getCurrentItem();
		currentItems[1] = wv_option2.getCurrentItem();
		currentItems[2] = wv_option3.getCurrentItem();
		return currentItems;
	}
	
	public String[] getCurrentItemsStr() {
		String[] currentItems = new String[3];
		currentItems[0] = mOptions1Items.get(wv_option1.getCurrentItem());
		currentItems[1] = mOptions2Items.get(wv_option2.getCurrentItem());
		currentItems[2] = mOptions3Items.get(wv_option3.getCurrentItem());
		return currentItems;
	}

	public void setCurrentItems(int option1, int option2, int option3) {
		wv_option1.setCurrentItem(option1);
		wv_option2.setCurrentItem(option2);
		wv_option3.setCurrentItem(option3);
	}

}
