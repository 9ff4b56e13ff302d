/*
 * Horizontal strip of adapter views. fillViews makes one child per item with no recycling,
 * onMeasure sums their natural widths into mContentWidth, and onLayout places them side by side
 * from x 0. A GestureDetector scrolls the strip within that width and turns taps into item clicks.
 * Any data change rebuilds every child and resets the scroll to the start.
 */
package com.zenrirex.patient.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：每项一个子视图从左到右排列，可左右拖动，点击项回调 OnItemClickListener
 */
public class MyHorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Sum of child widths from the last measure; onScroll uses it to cap scrollX.
     */
    private int mContentWidth;

    /**
     * Both change and invalidation rebuild the children from scratch.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    private final GestureDetector mGesture;

    public MyHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in the constructor so onTouchEvent always has a detector to feed.
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report scrolls and taps for
                // this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Keeps a parent such as a vertical list from taking the drag away once horizontal
                // scrolling starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Content narrower than the view gives max 0, so the strip cannot scroll.
                int max = Math.max(0, mContentWidth - getWidth());
                // dx is the previous position minus the new one, so dragging left scrolls right.
                // Example: content 900 and width 400 give max 500; scrollX 480 plus dx 40 is
                // clamped to 500.
                scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) dx)), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are laid out in content coordinates, so the tap x plus the scroll
                // offset finds the child under the finger.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index doubles as the adapter position because fillViews adds
                        // one child per item in adapter order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detach the old adapter first so it no longer triggers rebuilds.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        fillViews();
    }

    private void fillViews() {
        // The InLayout variants skip a layout request per child; a single requestLayout follows
        // the loop.
        removeAllViewsInLayout();
        // Reset the scroll because the new children may be narrower than the old offset.
        scrollTo(0, 0);
        for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
            // convertView is always null, so every rebuild creates fresh views.
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Adapter views without params get WRAP_CONTENT in both directions.
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, lp, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        // Each child is limited by this view's height spec with WRAP_CONTENT.
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED width lets each child take its natural width however wide the strip
            // becomes.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Example: children 120, 150 and 200 wide give mContentWidth 470 even when the view
        // resolves to 400.
        mContentWidth = width;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // left accumulates widths, so in the example above children start at 0, 120 and 270,
            // all at top 0.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the detector, which decides between scrolls and taps.
        return mGesture.onTouchEvent(event);
    }

    @Override
    public View getSelectedView() {
        // No selection is kept, so there is no selected view.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
