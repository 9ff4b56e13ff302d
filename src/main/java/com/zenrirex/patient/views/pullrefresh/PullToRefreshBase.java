/*
 * Vertical LinearLayout holding one child made by the subclass. When that child is at its top, or
 * in BOTH mode its bottom, and the finger moves past the touch slop, it takes over the gesture.
 * Moves report half the finger travel to onPull. Releasing at or past mRefreshHeight calls
 * startRefresh, which notifies the listener and blocks new pulls until onRefreshComplete.
 */
package com.zenrirex.patient.views.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新 / 上拉加载的外壳：包住一个可滚动视图，在它滚到顶（底）时接管拖动，
 * 拖够距离松手即回调 OnRefreshListener2，直到 onRefreshComplete
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** 只能下拉刷新 */
        PULL_FROM_START,
        /** 下拉刷新与上拉加载 */
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private Mode mMode = Mode.BOTH;
    private OnRefreshListener2<T> mListener;
    /**
     * Minimum travel before a move counts as a pull, so jitter during a tap is not taken over.
     */
    private final int mTouchSlop;
    /** 松手即刷新的拉动距离 */
    protected final int mRefreshHeight;
    private float mInitialY;
    /** 1 正在下拉，-1 正在上拉，0 没有拖动 */
    private int mPull;
    /**
     * Set by startRefresh and cleared only by onRefreshComplete; while true, touches stay with the
     * child.
     */
    private boolean mRefreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Assigned before createRefreshableView because subclasses call onPull from it and compare
        // against this height; density 2 gives 120 pixels.
        mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        // Runs inside this constructor, before subclass field initializers take effect.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** 显示顶部（start）或底部的拉动距离，或正在刷新 */
    protected abstract void onPull(boolean start, int distance, boolean refreshing);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    /** 显示顶部正在刷新，并回调 onPullDownToRefresh */
    public final void setRefreshing() {
        startRefresh(true);
    }

    /**
     * Resets both ends because a refresh may have come from either direction.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        onPull(true, 0, false);
        onPull(false, 0, false);
    }

    private void startRefresh(boolean start) {
        // Set before the callback, so a listener that calls onRefreshComplete synchronously leaves
        // the flag false.
        mRefreshing = true;
        onPull(start, mRefreshHeight, true);
        if (mListener != null) {
            if (start) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No interception during a refresh, so the list scrolls normally and no second refresh can
        // start.
        if (mRefreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mInitialY = ev.getY();
            // Each new gesture starts undecided.
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0) {
            float dy = ev.getY() - mInitialY;
            if (dy > mTouchSlop && isReadyForPullStart()) {
                mPull = 1;
            } else if (dy < -mTouchSlop && mMode == Mode.BOTH && isReadyForPullEnd()) {
                mPull = -1;
            }
        }
        // Returning true steals the gesture: the child receives a cancel and later events arrive
        // at onTouchEvent.
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPull == 0) {
            return false;
        }
        boolean start = mPull > 0;
        // Multiplying by mPull makes both directions positive, and halving adds resistance.
        // Example: moving down from y 100 to 340 gives 120, reaching the threshold at density 2;
        // moving back past the start gives 0.
        int distance = (int) Math.max(0, (ev.getY() - mInitialY) * mPull / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                onPull(start, distance, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared first so the next gesture starts undecided whatever follows.
                mPull = 0;
                // Only a real release can start a refresh; a cancel or a short pull springs back
                // to 0.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance >= mRefreshHeight) {
                    startRefresh(start);
                } else {
                    onPull(start, 0, false);
                }
                break;
        }
        return true;
    }
}
