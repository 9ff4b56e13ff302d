/*
 * Draws a centered row of count dots, the selected index in one color and the rest in another.
 * initPoints changes the count and so triggers a re-measure; changeSelectedPoint only redraws.
 */
package com.zenrirex.patient.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的指示圆点
 */
public class ScrollPoints extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, gap;
    private int count, selected;

    public ScrollPoints(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius 3dp and gap 6dp, converted to pixels by screen density.
        radius = 3 * density;
        gap = 6 * density;
    }

    public void initPoints(Context context, int count, int sel) {
        this.count = count;
        selected = sel;
        requestLayout();
        invalidate();
    }

    public void changeSelectedPoint(int sel) {
        selected = sel;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: density 2 and 4 dots give radius 6, gap 12 and width 4*12+3*12 = 84, height 12;
        // zero dots give width 0 because the gap count floors at 0.
        int w = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * gap);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize((int) Math.ceil(2 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Starts at the first dot's center so the row is centered: view width 100 and row width 84
        // give 8+6 = 14, then centers 32, 50 and 68.
        float x = (getWidth() - (count * 2 * radius + Math.max(0, count - 1) * gap)) / 2 + radius;
        for (int i = 0; i < count; i++) {
            // A selected index outside 0..count-1 leaves every dot unselected.
            paint.setColor(i == selected ? 0xffff6076 : 0xffdddddd);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
