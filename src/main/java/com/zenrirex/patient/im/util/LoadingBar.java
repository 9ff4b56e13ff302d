/*
 * A RelativeLayout that centers an inflated progress-bar layout and consumes every touch, so views
 * under it get none. Segment sizes are taken from screen pixels at construction. Each Handler
 * message moves currentStep through 0..count*2. drawRect and getColor pick each segment's shape
 * and color by comparing its index with that step.
 */
package com.zenrirex.patient.im.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenrirex.patient.R;
import com.zenrirex.patient.util.DeviceUtil;

public class LoadingBar extends RelativeLayout {

    //动画是否停止
    private boolean stopped = true;
    private Thread animationThread;
    /**
     * Total width of the segment row: screen width / 5.3, e.g. 1080 px gives about 203.8.
     */
    private float progresswidth;
    /**
     * Full segment height: screen height / 42.7, e.g. 1920 px gives about 45.
     */
    private float dotheight;
    private float progressTop;
    private float progressLeft;
    /**
     * Gap between the vertical center and the row's top: screen height / 26.7, e.g. 1920 px gives
     * about 71.9.
     */
    private float topMaigin;

    /**
     * 当前步数，在 0 到 count * 2 之间循环
     * <p>
     * 在计算长条的颜色时很方便
     */
    private int currentStep = 0;

    /**
     * With 7 the step takes 15 values (0..14), and each segment is progresswidth / 15 wide.
     */
    private int count = 7;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Increments, then wraps modulo count*2+1: with count 7, step 14 becomes 15 % 15 = 0.
            currentStep = ++currentStep % ((count * 2) + 1);
            super.handleMessage(msg);
        }
    };
    private ImageView logoIv;

    public LoadingBar(Context context) {
        // The inflater in prepareLayout is built from this application context, not the caller's.
        super(context.getApplicationContext());
        setEnabled(false);
        setBackgroundColor(Color.BLACK);
        progresswidth = DeviceUtil.getScreenPixelsWidth()/5.3f;
        dotheight = DeviceUtil.getScreenPixelsHeight()/42.7f;
        topMaigin = DeviceUtil.getScreenPixelsHeight()/26.7f;
        prepareLayout();
    }

    public LoadingBar(Context context, AttributeSet attrs) {
        // The XML constructor keeps the given context and sets neither the black background nor
        // the disabled state.
        super(context, attrs);
        progresswidth = DeviceUtil.getScreenPixelsWidth()/5.3f;
        dotheight = DeviceUtil.getScreenPixelsHeight()/42.7f;
        topMaigin = DeviceUtil.getScreenPixelsHeight()/26.7f;
        prepareLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returns true without calling super, so children never see touches and the intercept and
        // touch handlers here are skipped.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent msg) {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Requests another draw on every pass, so drawing repeats continuously.
        invalidate();
    }

    /**
     * 画长条
     * 分别处理当前的、未动的、刚动过的和静止的长条
     */
    private void drawRect(Canvas canvas, int index) {
        Paint paint = new Paint();
        paint.setColor(getColor(index));
        paint.setStyle(Paint.Style.FILL);
        // Recomputed on each call so the row stays horizontally centered, starting topMaigin below
        // the middle, after size changes.
        progressLeft = (getWidth() / 2.0f) - (progresswidth / 2);
        progressTop = (getHeight() / 2.0f) + topMaigin;
        float left, top, right, bottom;
        // With dotheight 45, the current segment spans 0..45, segments ahead 9..36, the one just
        // passed 4.5..40.5, and older ones 9..36.
        if (currentStep == index) {
            //画即将要动的
            left = progressLeft + progresswidth * index / 8;
            top = progressTop;
            right = left + progresswidth / ((count * 2) + 1);
            bottom = top + dotheight;
        } else if (currentStep < index) {
            // 画未动的
            left = progressLeft + progresswidth * index / 8;
            top = progressTop + dotheight / 5;
            right = left + progresswidth / ((count * 2) + 1);
            bottom = top + dotheight * 3/5;
        } else if ((currentStep - index) == 1) {
            // 画曾经动过的
            left = progressLeft + progresswidth * index / 8;
            top = progressTop + dotheight /10;
            right = left + progresswidth / ((count * 2) + 1);
            bottom = top + dotheight * 4/5;
        } else {
            // 画静止的
            left = progressLeft + progresswidth * index / 8;
            top = progressTop + dotheight / 5;
            right = left + progresswidth / ((count * 2) + 1);
            bottom = top + dotheight * 3 / 5;
        }
        canvas.drawRect(left, top, right, bottom, paint);

    }

    /**
     * Example at step 3: index 3 and index 2 are blue, index 1 is white, and index 5 is
     * transparent.
     */
    private int getColor(int index) {
            // These cases match drawRect. Segments ahead of the step are transparent.
            return (currentStep == index) ? Color.rgb(0, 150, 200)
                    : (currentStep < index) ? Color.TRANSPARENT
                    : ((currentStep - index) == 1) ? Color.rgb(0, 150, 200) : Color.WHITE;
    }

    public void dismiss() {
    }

    @SuppressLint("ResourceAsColor")
    private void prepareLayout() {
        // Inflated without a parent, so the layout's root params are dropped and replaced by
        // wrap_content. setGravity then centers the view.
        View progreessbar = LayoutInflater.from(getContext()).inflate(R.layout.progressbar_layout,null);
        addView(progreessbar,new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
    }

    public void startAnimation() {
    }


}
