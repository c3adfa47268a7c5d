// Stands in for RangeSeekBar's com.jaygoo.widget.RangeSeekBar (not served here): a track with two
// thumbs the user drags to choose a range; it reports both values to its OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws only a grey track with a teal span and two round thumbs, and reads none of the library's
 * own XML attributes. The range therefore stays 0 to 100, with the thumbs at both ends, until
 * setRange or setProgress is called. The real bar's steps, tick marks, indicators and single-thumb
 * mode are not here.
 */
public class RangeSeekBar extends View {
    float min = 0f;
    float max = 100f;
    private final SeekBar leftSB = new SeekBar(this, 0f);
    private final SeekBar rightSB = new SeekBar(this, 1f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private OnRangeChangedListener listener;
    private SeekBar touched;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public SeekBar getLeftSeekBar() {
        return leftSB;
    }

    public SeekBar getRightSeekBar() {
        return rightSB;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the values at the two ends of the track; the thumbs keep their places on it. */
    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        invalidate();
    }

    /** Moves the thumbs to the two values, kept within the range and in order. */
    public void setProgress(float leftValue, float rightValue) {
        leftSB.percent = toPercent(Math.min(leftValue, rightValue));
        rightSB.percent = toPercent(Math.max(leftValue, rightValue));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSB.getProgress(), rightSB.getProgress(), false);
        }
    }

    private float toPercent(float value) {
        return max == min ? 0f : Math.max(0f, Math.min(1f, (value - min) / (max - min)));
    }

    private float trackLeft() {
        return getPaddingLeft() + radius;
    }

    private float trackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = trackLeft() + trackWidth() * leftSB.percent;
        float right = trackLeft() + trackWidth() * rightSB.percent;
        paint.setStrokeWidth(radius / 4);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackLeft(), y, trackLeft() + trackWidth(), y, paint);
        paint.setColor(Color.rgb(0, 150, 136));
        canvas.drawLine(left, y, right, y, paint);
        canvas.drawCircle(left, y, radius, paint);
        canvas.drawCircle(right, y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float percent = Math.max(0f, Math.min(1f, (event.getX() - trackLeft()) / trackWidth()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(percent - leftSB.percent);
                float toRight = Math.abs(percent - rightSB.percent);
                touched = toLeft < toRight || (toLeft == toRight && percent < leftSB.percent)
                        ? leftSB : rightSB;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, touched == leftSB);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) break;
                touched.percent = touched == leftSB ? Math.min(percent, rightSB.percent)
                        : Math.max(percent, leftSB.percent);
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, leftSB.getProgress(), rightSB.getProgress(), true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched != null && listener != null) {
                    listener.onStopTrackingTouch(this, touched == leftSB);
                }
                touched = null;
                break;
        }
        return true;
    }
}
