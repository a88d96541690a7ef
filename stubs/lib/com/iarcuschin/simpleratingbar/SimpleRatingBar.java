// Stand-in for com.iarcuschin.simpleratingbar.SimpleRatingBar (SimpleRatingBar library), written from this app's callers.
package com.iarcuschin.simpleratingbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * A row of five stars. A tap or drag sets the rating to the star under the finger (whole stars,
 * 0 left of the first star); the listener hears each change, with fromUser true for touches and
 * false for animations.
 */
public class SimpleRatingBar extends View {

    private static final int NUMBER_OF_STARS = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;
    private OnRatingBarChangeListener listener;

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * The library reads star count, step size, colors and sizes from its srb_ layout attributes,
     * but this stub passes attrs only to View, so it always draws five stars in fixed colors.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#FFC107"));
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.parseColor("#FF9800"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public AnimationBuilder getAnimationBuilder() {
        return new AnimationBuilder();
    }

    private void changeRating(float newRating, boolean fromUser) {
        newRating = Math.max(0, Math.min(NUMBER_OF_STARS, newRating));
        if (newRating == rating) {
            return;
        }
        rating = newRating;
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(starSize * NUMBER_OF_STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                changeRating(starAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
                changeRating(starAt(event.getX()), true);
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

    private float starAt(float x) {
        float starWidth = starWidth();
        if (starWidth <= 0 || x < getPaddingLeft()) {
            return 0;
        }
        return (float) Math.ceil((x - getPaddingLeft()) / starWidth);
    }

    private float starWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUMBER_OF_STARS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float starWidth = starWidth();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(starWidth, height) / 2 * 0.9f;
        float cy = getPaddingTop() + height / 2;
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            float cx = getPaddingLeft() + starWidth * i + starWidth / 2;
            buildStar(cx, cy, radius);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * fill, cy + radius);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(starPath, borderPaint);
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 2 + p * Math.PI / 5;
            float r = p % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (p == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    /**
     * Animates the rating from its current value to a target.
     */
    public class AnimationBuilder {

        private float ratingTarget;
        private long duration = 1000;
        private Interpolator interpolator;

        public AnimationBuilder setRatingTarget(float ratingTarget) {
            this.ratingTarget = ratingTarget;
            return this;
        }

        public AnimationBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationBuilder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public void start() {
            ValueAnimator animator = ValueAnimator.ofFloat(rating, ratingTarget);
            animator.setDuration(duration);
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    changeRating((Float) animation.getAnimatedValue(), false);
                }
            });
            animator.start();
        }
    }
}
