/*
 * A frame layout that inflates the date picker layout and hands all wheel work to an
 * MDateWheelOptions built on itself. Every public method forwards to that object, with initDate
 * called first. The class also declares a listener shape that reports the three options both as
 * indexes and as strings.
 */
package com.zenrirex.patient.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenrirex.patient.R;

/**
 * 年、月、日三个滚轮
 */
public class DatePickerView extends FrameLayout {
    private MDateWheelOptions wheelOptions;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 先填充布局：MDateWheelOptions.setPicker 在这些子视图中找滚轮
        View.inflate(context, R.layout.j_picker_date_items, this);
        wheelOptions = new MDateWheelOptions(this);
    }

    /** 须在其余方法之前调用，滚轮在这里才绑定 */
    public void initDate() {
        wheelOptions.initDate();
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    public int[] getCurrentItems() {
        return wheelOptions.getCurrentItems();
    }

    public String[] getCurrenItemStrs() {
        return wheelOptions.getCurrentItemsStr();
    }

    public interface OnOptionChangedListener {
        void onOptionChanged(DatePickerView view, int option1, int option2, int option3);

        void onOptionChangedStr(DatePickerView view, String option1, String option2, String option3);
    }
}
