/*
 * FrameLayout that inflates the single-wheel layout into itself and forwards every call to an
 * MSexWheelOptions built in init. All four constructors call init, so the options object exists
 * whether the view is created in code or from XML. initDate must run before the selection, cyclic
 * or getter methods, because the wheel is only looked up there. setSelectOptions and
 * setCurrentItems do the same thing.
 */
package com.zenrirex.patient.pickerview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenrirex.patient.R;

public class SexPickerView extends FrameLayout {
    private MSexWheelOptions wheelOptions;

    public SexPickerView(Context context) {
        super(context);
        init(context);
    }

    public SexPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SexPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SexPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout's children directly, so
        // MSexWheelOptions can find the wheel with findViewById on this view.
        View.inflate(context, R.layout.j_picker_one_items, this);
        wheelOptions = new MSexWheelOptions(this);

    }

    public void initDate() {
        wheelOptions.initDate();
    }

    public void setSelectOptions(int option1) {
        wheelOptions.setCurrentItems(option1);
    }


    /**
     * 设置是否循环滚动
     *
     * @param cyclic
     */
    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    public void setCurrentItems(int option1) {
        wheelOptions.setCurrentItems(option1);
    }

    public int[] getCurrentItems() {
        return wheelOptions.getCurrentItems();
    }

    /**
     * Only the first entry of the returned array holds a label.
     */
    public String[] getCurrenItemStrs() {
        return wheelOptions.getCurrentItemsStr();
    }

    public void setOnOptionChangedListener(OnOptionChangedListener listener) {
        wheelOptions.setOnOptionChangedListener(listener);
    }

    public interface OnOptionChangedListener {
        void onOptionChanged(SexPickerView sexPickerView, int index);
        void onOptionChangedStr(SexPickerView sexPickerView, String strindex);
    }
}
