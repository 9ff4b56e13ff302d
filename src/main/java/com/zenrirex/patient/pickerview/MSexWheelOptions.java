/*
 * Drives a single LoopView wheel inside a SexPickerView. initDate copies the two labels in str
 * into a list, and setPicker binds that list to the wheel, turns looping off and selects the first
 * entry. The wheel field stays null until setPicker runs, so it must come before the current-item
 * methods and setCyclic.
 */
package com.zenrirex.patient.pickerview;

import android.view.View;

import com.zenrirex.patient.R;

import java.util.ArrayList;
import java.util.List;

final class MSexWheelOptions {

	private SexPickerView view;

	private LoopView wv_option1;

	private List<String> mOptions1Items;

	private SexPickerView.OnOptionChangedListener mOnOptionChangedListener;

	/**
	 * Label order fixes the indexes: the first label is index 0 and the second is index 1.
	 */
	String[] str = new String[]{"男","女"};
	public View getView() {
		return view;
	}

	public MSexWheelOptions(SexPickerView view) {
		super();
		this.view = view;
	}

	public void setOnOptionChangedListener(SexPickerView.OnOptionChangedListener onOptionChangedListener) {
		this.mOnOptionChangedListener = onOptionChangedListener;
	}

	public void initDate() {
		mOptions1Items = new ArrayList<String>();
		for( int i=0;i<str.length;i++){
			mOptions1Items.add(str[i]);
		}
		setPicker(mOptions1Items);
	}


	/**
	 * 设置选项
	 * 
	 * @param options1Items
	 */
	public void setPicker(List<String> options1Items) {

		this.mOptions1Items = options1Items == null ? new ArrayList<String>() : options1Items;

		// 选项1
		wv_option1 = (LoopView) view.findViewById(R.id.j_options1);
		wv_option1.setArrayList(this.mOptions1Items);
		wv_option1.setNotLoop();
		wv_option1.setTextSize(24);
		wv_option1.setListener(new LoopListener() {

			@Override
			public void onItemSelect(int item) {

			}
		});

		setCurrentItems(0);

	}

	/**
	 * 选项改变事件
	 */
	private void doItemChange() {
		if (mOnOptionChangedListener != null) {
			int option1 = wv_option1.getCurrentItem();
			mOnOptionChangedListener.onOptionChanged(view, option1);
			mOnOptionChangedListener.onOptionChangedStr(view, mOptions1Items.get(option1));
		}
	}

	/**
	 * 设置是否循环滚动
	 * 
	 * @param cyclic
	 */
	public void setCyclic(boolean cyclic) {
		wv_option1.setCyclic(cyclic);
	}

	public int[] getCurrentItems() {
		// The array has length 3 like the date picker's, but only index 0 is filled; the other
		// entries stay 0.
		int[] currentItems = new int[3];
		currentItems[0] = wv_option1.getCurrentItem();
		return currentItems;
	}
	public String[] getCurrentItemsStr() {
		// Only index 0 is set; entries 1 and 2 stay null.
		String[] currentItems = new String[3];
		currentItems[0] = mOptions1Items.get(wv_option1.getCurrentItem());
		return currentItems;
	}

	public void setCurrentItems(int option1) {
		wv_option1.setCurrentItem(option1);
	}

}
