/*
 * Full-width popup that hosts a SexPickerView with submit and cancel buttons, inflated from its
 * own layout. Both buttons carry string tags, and the single click handler dispatches on them.
 * Cancel only dismisses. Anything else reads the wheel index and label from the picker, passes
 * them to the registered listener if there is one, and then dismisses. The picker's initDate must
 * have run before setSelectOptions, setCyclic or a submit click, since the wheel inside is set up
 * only there.
 */
package com.zenrirex.patient.pickerview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenrirex.patient.R;

public class SexPickerWindow extends PopupWindow implements View.OnClickListener {
    private View rootView; // 总的布局
    private OnOptionsSelectListener optionsSelectListener;
    private SexPickerView pickerView;

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private View btnSubmit, btnCancel;

    public SexPickerWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable so that a touch outside the
        // popup can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.j_timepopwindow_anim_style);
        rootView = LayoutInflater.from(context).inflate(R.layout.j_picker_sex_dialog, null);
        // -----确定和取消按钮
        btnSubmit = rootView.findViewById(R.id.j_btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = rootView.findViewById(R.id.j_btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // ----转轮
        pickerView = (SexPickerView) rootView.findViewById(R.id.j_optionspicker);

        setContentView(rootView);
    }

    public SexPickerView getPickerView() {
        return pickerView;
    }

    public void setSelectOptions(int option1) {
        pickerView.setCurrentItems(option1);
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
        // Only the two tagged buttons reach this handler; any tag other than cancel is treated as
        // submit.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
            return;
        } else {
            if (optionsSelectListener != null) {
                int[] optionsCurrentItems = pickerView.getCurrentItems();
                String[] optStrs = pickerView.getCurrenItemStrs();
                // Only index 0 is read, since it is the one entry the picker fills.
                optionsSelectListener
                        .onOptionsSelect(optionsCurrentItems[0]);
                optionsSelectListener.onOptionsSelectStr(optStrs[0]);
            }
            dismiss();
            return;
        }
    }


    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1);

        void onOptionsSelectStr(String options1);
    }
}
