/*
 * Full-width popup that hosts a date picker view with submit and cancel buttons, inflated from its
 * own layout. Each button carries a string tag, and the single click handler dispatches on that
 * tag. Cancel only dismisses. Anything else reads the three wheel indexes and labels from the
 * picker, passes them to the registered listener if there is one, and dismisses. The
 * setSelectOptions overloads preset the wheels and fill the positions they leave out with 0.
 */
package com.zenrirex.patient.pickerview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenrirex.patient.R;

public class DatePickerWindow extends PopupWindow implements View.OnClickListener {
	private View rootView; // 总的布局
	private OnOptionsSelectListener optionsSelectListener;
	private DatePickerView pickerView;

	private static final String TAG_SUBMIT = "submit";
	private static final String TAG_CANCEL = "cancel";

	private View btnSubmit, btnCancel;

	public DatePickerWindow(Context context) {
		super(context);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set together with outside-touchable so that a touch outside the
		// popup can dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setAnimationStyle(R.style.j_timepopwindow_anim_style);
		rootView = LayoutInflater.from(context).inflate(R.layout.j_picker_date_dialog, null);
		// -----确定和取消按钮
		btnSubmit = rootView.findViewById(R.id.j_btnSubmit);
		btnSubmit.setTag(TAG_SUBMIT);
		btnCancel = rootView.findViewById(R.id.j_btnCancel);
		btnCancel.setTag(TAG_CANCEL);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		// ----转轮
		pickerView = (DatePickerView) rootView.findViewById(R.id.j_optionspicker);

		setContentView(rootView);
	}

	public DatePickerView getPickerView() {
		return pickerView;
	}

	public void setSelectOptions(int option1) {
	    pickerView.setCurrentItems(option1, 0, 0);
	}

	public void setSelectOptions(int option1, int option2) {
	    pickerView.setCurrentItems(option1, option2, 0);
	}

	public void setSelectOptions(int option1, int option2, int option3) {
	    pickerView.setCurrentItems(option1, option2, option3);
	}

	/**
	 * 设置是否循环滚动
	 *
	 * @param cyclic
	 */
	public void setCyclic(boolean cyclic) {
	    pickerView.setCyclic(cyclic);
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		// Only the two buttons wired in the constructor reach this handler, both with String tags;
		// any tag other than cancel is treated as submit.
		if (tag.equals(TAG_CANCEL)) {
			dismiss();
			return;
		} else {
			if (optionsSelectListener != null) {
				int[] optionsCurrentItems = pickerView.getCurrentItems();
				String[] optStrs = pickerView.getCurrenItemStrs();
				// Values follow the picker's wheel order: first, second, third. The listener
				// receives the indexes first, then the matching labels.
				optionsSelectListener
						.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
				optionsSelectListener.onOptionsSelectStr(optStrs[0],optStrs[1],optStrs[2]);
			}
			dismiss();
			return;
		}
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
		this.optionsSelectListener = optionsSelectListener;
	}

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int option2, int options3);
		
		void onOptionsSelectStr(String options1, String option2, String option3);
	}
}
