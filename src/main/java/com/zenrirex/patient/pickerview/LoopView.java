/*
 * Draws a vertical wheel of strings five item heights tall, and lets the user drag, fling or tap
 * to choose one. The selected index is positon plus totalScrollY divided by the item height,
 * rounded. Dragging changes totalScrollY directly, while flings and taps start a Timer task. Each
 * of these gestures cancels the previous timer first, and so do setCurrentItem and detaching.
 * After snapping, the listener receives the index wrapped or clamped into the list.
 */
package com.zenrirex.patient.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 滚轮：当前项在中间两条线之间。totalScrollY 是相对 positon 项滚过的像素，
 * 惯性滚动（LoopTimerTask）与点按滚到某项（MyTimerTask）在 Timer 线程改它，
 * 经 handler 回到界面线程重绘（1000）、对齐（2000）、回调选中项（3000）
 */
public class LoopView extends View {
    /**
     * Number of visible rows. The view is this many item heights tall, and drawing adds one extra
     * row above and below for partly shown items.
     */
    private static final int ITEMS_VISIBLE = 5;

    Handler handler;
    /**
     * Pixels scrolled away from positon; positive values move toward later items, since dragging
     * upward adds to it.
     */
    int totalScrollY;
    boolean isLoop = true;
    /**
     * Index of the centered item when totalScrollY is 0. When looping it may fall outside the
     * list, and it is wrapped wherever it is used.
     */
    int positon;
    /**
     * Row height is this value times the text height. For example, 16 dp text at density 2 gives
     * 32 px text and 64 px rows.
     */
    float lineSpacingMultiplier = 2.0F;
    /**
     * Taken from the text size in pixels, not measured from glyphs.
     */
    int maxTextHeight;
    List<String> arrayList = new ArrayList<String>();

    private LoopListener loopListener;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private Timer timer;
    private float downY, lastY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        paintOuter.setColor(0xffafafaf);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xff313131);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(0xffc5c5c5);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelTimer();
                timer = new Timer();
                // The task runs every 10 ms on the timer's thread, starting at once, and is handed
                // the timer itself.
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0, 10);
                return true;
            }
        });
    }

    public void setArrayList(List<String> list) {
        arrayList = list;
        // 列表变短（如换月后的天数）时把当前项收回到范围内
        positon = getCurrentItem();
        // getCurrentItem above already includes the old scroll, so clearing the scroll keeps the
        // same item centered.
        totalScrollY = 0;
        invalidate();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setTextSize(float size) {
        // The size is in dp, and multiplying by density gives pixels. The new row height needs a
        // new measure pass.
        float textSize = size * getResources().getDisplayMetrics().density;
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
        maxTextHeight = (int) textSize;
        requestLayout();
    }

    public void setListener(LoopListener listener) {
        loopListener = listener;
    }

    public int getCurrentItem() {
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        int item = getSelectItem(this);
        // Looping also wraps negative indexes: with 12 items, -1 gives (-1 % 12 + 12) % 12 = 11.
        // Without looping, the index is clamped to 0..size-1.
        return isLoop ? (item % size + size) % size : Math.max(0, Math.min(size - 1, item));
    }

    public void setCurrentItem(int item) {
        // Any running scroll is stopped first, so that it cannot move the wheel away from the new
        // item.
        cancelTimer();
        positon = item;
        totalScrollY = 0;
        invalidate();
    }

    /** 中间那一项的下标（循环时不取模） */
    static int getSelectItem(LoopView loopView) {
        // Uses float division because itemHeight is a float. For example, 64 px rows and a scroll
        // of 100 give round(1.5625) = 2 items past positon.
        return loopView.positon + Math.round(loopView.totalScrollY / loopView.itemHeight());
    }

    /** 对齐到最近的一项，然后回调选中项 */
    static void smoothScroll(LoopView loopView) {
        float h = loopView.itemHeight();
        // Snaps straight to a whole number of rows: 100 px with 64 px rows becomes 128.
        loopView.totalScrollY = (int) (Math.round(loopView.totalScrollY / h) * h);
        loopView.invalidate();
        // The selection is reported from the handler's message queue, after this call returns.
        loopView.handler.sendEmptyMessage(3000);
    }

    /**
     * Reached through the handler, and reports the wrapped or clamped index rather than the raw
     * one.
     */
    void onItemSelected() {
        if (loopListener != null) {
            loopListener.onItemSelect(getCurrentItem());
        }
    }

    private float itemHeight() {
        return lineSpacingMultiplier * maxTextHeight;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running timer so that it no longer posts scroll changes for a detached view.
        cancelTimer();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the height spec; with 64 px rows it is 320 px.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (ITEMS_VISIBLE * itemHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float h = itemHeight();
        // change counts whole rows scrolled, truncated toward zero, and offset holds the leftover
        // pixels. For example, 100 px with 64 px rows gives change 1 and offset 36.
        int change = (int) (totalScrollY / h);
        float offset = totalScrollY - change * h;
        float centerY = getHeight() / 2f;
        // The two lines bound the center row and lie one item height apart.
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paintLine);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paintLine);
        // i runs from -3 to 3, which covers the five visible rows plus a partial row at each edge.
        for (int i = -ITEMS_VISIBLE / 2 - 1; i <= ITEMS_VISIBLE / 2 + 1; i++) {
            int index = positon + change + i;
            if (isLoop) {
                index = (index % size + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * h - offset;
            // Only an item whose center lies within half a row of the middle uses the center
            // paint.
            Paint paint = Math.abs(y - centerY) < h / 2 ? paintCenter : paintOuter;
            // Subtracting half of descent plus ascent centers the text vertically on y.
            canvas.drawText(arrayList.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector reports a fling it returns true, and that event skips the switch
        // below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelTimer();
                downY = lastY = event.getY();
                // Stops scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += (int) (lastY - event.getY());
                lastY = event.getY();
                if (!isLoop) {
                    float h = itemHeight();
                    // Without looping, the scroll is clamped so the center stays between item 0
                    // and the last item. For example, positon 2 with 10 items and 64 px rows gives
                    // a range of -128 to 448.
                    totalScrollY = (int) Math.max(-positon * h, Math.min((arrayList.size() - 1 - positon) * h, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Total movement under the system touch slop counts as a tap.
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // 点按：滚到被点的那一项
                    int item = getSelectItem(this) + Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    // The tap's distance from the center, in rows, is added to the current item.
                    // For example, a tap 130 px below center with 64 px rows adds round(2.03) = 2.
                    if (!isLoop) {
                        item = Math.max(0, Math.min(arrayList.size() - 1, item));
                    }
                    cancelTimer();
                    timer = new Timer();
                    timer.schedule(new MyTimerTask(this, item, timer), 0, 10);
                } else {
                    // A drag that ends without a fling snaps to the nearest row and reports it.
                    smoothScroll(this);
                }
                break;
        }
        // Every event is consumed, so this view keeps receiving the whole gesture.
        return true;
    }
}
