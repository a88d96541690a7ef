/*
 * Maps touches on a track to whole values, and draws the track, thumb and bubble from the stored
 * value. A touch's x goes through valueAt to changeValue, which stores the value, redraws and
 * notifies. onDraw does the reverse mapping from currentValue to a thumb position. Both directions
 * share the same track helpers, which inset the track by the thumb radius so the thumb stays
 * inside the padding.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal quantity slider with a thumb and a text bubble above it. Dragging moves the value
 * in whole steps between min and max. The listener hears every change of the value, whether it
 * comes from a drag or from setCurrentValue; setCurrentValue itself does not clamp to the range.
 */
public class Slidr extends View {

    public interface Listener {
        void valueChanged(Slidr slidr, float currentValue);
    }

    private float min = 0;
    private float max = 100;
    private float currentValue = 0;
    private String bubbleText = "";
    private Listener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubbleRect = new RectF();
    /**
     * Screen density turns sizes written in dp (4 for the track, 10 for the thumb radius) into
     * pixels; at density 2 the thumb radius is 20 px.
     */
    private final float density;

    public Slidr(Context context) {
        this(context, null);
    }

    public Slidr(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slidr(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setColor(Color.parseColor("#D4A017"));
        activePaint.setStrokeWidth(4 * density);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        bubblePaint.setColor(Color.parseColor("#D4A017"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMin(float min) {
        this.min = min;
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(float value) {
        changeValue(value);
    }

    public void setBubbleText(String bubbleText) {
        this.bubbleText = bubbleText;
        invalidate();
    }

    private void changeValue(float value) {
        // Equal values return early, so a drag that stays on one whole step notifies the listener
        // once, not on every move event.
        if (value == currentValue) {
            return;
        }
        currentValue = value;
        invalidate();
        if (listener != null) {
            listener.valueChanged(this, currentValue);
        }
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    /**
     * The track sits near the bottom, thumb radius plus 2 dp above the bottom padding, which
     * leaves the space above it for the bubble.
     */
    private float trackY() {
        return getHeight() - getPaddingBottom() - thumbRadius() - 2 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the thumb diameter plus 36 dp for the bubble and gaps, plus vertical padding.
        // At density 2 with no padding that is 40 + 72 = 112 px. resolveSize lets an exact or
        // smaller parent limit win.
        int wanted = Math.round(thumbRadius() * 2 + 36 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from intercepting the gesture once the finger is down,
                // so horizontal drags keep reaching ACTION_MOVE here.
                getParent().requestDisallowInterceptTouchEvent(true);
                changeValue(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                changeValue(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                changeValue(valueAt(event.getX()));
                // Calling performClick on release lets click listeners and accessibility services
                // see the gesture as a click.
                performClick();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The whole value under x, kept between min and max.
     */
    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        // A zero or negative track width, as before layout, maps every touch to min.
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        fraction = Math.max(0, Math.min(1, fraction));
        // Example: min 0, max 10, track from 20 to 220 px, touch at 95. The fraction is 75 / 200 =
        // 0.375, giving 3.75, which rounds to 4.
        return Math.round(min + fraction * (max - min));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        float y = trackY();
        // When max is not above min the thumb sits at the left end. Values outside the range are
        // drawn at the nearest end.
        float fraction = max > min ? (currentValue - min) / (max - min) : 0;
        fraction = Math.max(0, Math.min(1, fraction));
        float thumbX = left + fraction * (right - left);

        canvas.drawLine(left, y, right, y, trackPaint);
        canvas.drawLine(left, y, thumbX, y, activePaint);
        canvas.drawCircle(thumbX, y, thumbRadius(), bubblePaint);

        if (bubbleText != null && !bubbleText.isEmpty()) {
            float textWidth = textPaint.measureText(bubbleText);
            float pad = 6 * density;
            float bubbleBottom = y - thumbRadius() - 4 * density;
            float bubbleTop = bubbleBottom - textPaint.getTextSize() - 2 * pad;
            float half = textWidth / 2 + pad;
            // The bubble follows the thumb, but its centre is held at least half its width inside
            // the padding, so near either end it shifts rather than being cut off.
            float centre = Math.max(getPaddingLeft() + half, Math.min(getWidth() - getPaddingRight() - half, thumbX));
            bubbleRect.set(centre - half, bubbleTop, centre + half, bubbleBottom);
            canvas.drawRoundRect(bubbleRect, 4 * density, 4 * density, bubblePaint);
            // The baseline sits one pad plus the text descent above the bubble's bottom, so
            // descenders stay inside the rounded box.
            canvas.drawText(bubbleText, centre, bubbleBottom - pad - textPaint.descent(), textPaint);
        }
    }
}
