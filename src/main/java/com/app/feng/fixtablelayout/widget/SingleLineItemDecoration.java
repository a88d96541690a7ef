/*
 * Draws a horizontal line of lineHeight pixels under each item of a RecyclerView, in the given
 * color. getItemOffsets reserves that height below every item, and onDraw paints into the reserved
 * gap, so both must read the same lineHeight.
 */
package com.app.feng.fixtablelayout.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 普通RecyclerView的ItemDecoration
 */

public class SingleLineItemDecoration extends RecyclerView.ItemDecoration {

    private int lineHeight = 4;
    private int lineColor = Color.BLACK;
    private Paint paint;

    public SingleLineItemDecoration(int lineHeight, int lineColor) {
        this.lineHeight = lineHeight;
        this.lineColor = lineColor;
        paint = new Paint();
        paint.setColor(lineColor);
        // The alpha is set after setColor because setColor also sets alpha from the color's own
        // alpha bits.
        paint.setAlpha(240);
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public SingleLineItemDecoration setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    public int getLineColor() {
        return lineColor;
    }

    public SingleLineItemDecoration setLineColor(int lineColor) {
        this.lineColor = lineColor;
        paint.setColor(lineColor);
        return this;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The line fills the gap just below the child. For example, a child bottom of 100 with
            // lineHeight 4 draws from 100 to 104.
            int top = child.getBottom();

            c.drawRect(left, top, right, top + lineHeight, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is added below every item, the last one included.
        outRect.bottom = lineHeight;
    }
}
