/*
 * The date and sex picker windows are built in a Robolectric activity and given a listener that
 * appends every callback argument to chosen. Each window is then set, by index or by dragging its
 * wheel, and submitted by clicking j_btnSubmit. Both callbacks append to the one list, so each
 * expected list holds the indices first and then the strings, in the order the window calls them.
 */
package com.zenrirex.patient.pickerview;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenrirex.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickerWindowTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * JUnit makes a new instance of the class for each test, so chosen starts empty in each.
     */
    private final List<Object> chosen = new ArrayList<Object>();

    @Test
    public void datePickerHandsTheChosenDateToItsListener() {
        DatePickerWindow window = new DatePickerWindow(activity);
        window.getPickerView().initDate();
        window.setOnoptionsSelectListener(new DatePickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                chosen.addAll(Arrays.asList(options1, option2, options3));
            }

            @Override
            public void onOptionsSelectStr(String options1, String option2, String options3) {
                chosen.addAll(Arrays.asList(options1, option2, options3));
            }
        });
        // Indices are 0-based: year 1, month 1 and day 9 give the second year of the list, 2月 and
        // 10日.
        window.setSelectOptions(1, 1, 9);
        window.getContentView().findViewById(R.id.j_btnSubmit).performClick();
        // The year list starts 80 years before the current one, so index 1 is the current year
        // minus 79.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 80 + 1;
        assertEquals(Arrays.<Object>asList(1, 1, 9, year + "年", "2月", "10日"), chosen);
    }

    @Test
    public void sexPickerHandsTheSexDraggedToItsListener() {
        SexPickerWindow window = new SexPickerWindow(activity);
        window.getPickerView().initDate();
        window.setOnoptionsSelectListener(new SexPickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1) {
                chosen.add(options1);
            }

            @Override
            public void onOptionsSelectStr(String options1) {
                chosen.add(options1);
            }
        });
        View root = window.getContentView();
        // Measuring at an exact 480 px width and laying out gives the wheel a real height; without
        // it getHeight() is 0 and so is center.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        LoopView wheel = (LoopView) root.findViewById(R.id.j_options1);
        float center = wheel.getHeight() / 2f;
        // One row's pitch, read from the wheel's own fields, so the drag moves exactly one item
        // whatever the text size.
        float row = wheel.lineSpacingMultiplier * wheel.maxTextHeight;
        long t = SystemClock.uptimeMillis();
        // drag up by one row, slowly, so that no fling starts
        float[] ys = {center, center - row / 2, center - row, center - row};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Down, two moves and up come at 0, 100, 200 and 1000 ms, all at x 100; the last 800
            // ms hold still, so the release carries almost no speed. Moving up one row takes the
            // wheel from index 0 to 1, which reports 1 and 女.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + (i == 3 ? 1000 : i * 100), actions[i], 100, ys[i], 0));
        }
        // Idling lets the wheel finish settling on the row before submit reads it.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.j_btnSubmit).performClick();
        assertEquals(Arrays.<Object>asList(1, "女"), chosen);
    }
}
