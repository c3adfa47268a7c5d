// Stands in for SwitchIconView's com.github.zagum.switchicon.SwitchIconView (not served here): an
// icon with an on and an off state; off, it is drawn faded and struck through by a dash.
package com.github.zagum.switchicon;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SwitchIconView extends AppCompatImageView {
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean enabled = true;
    /** How much of the dash is drawn: 0 when on, 1 when off. */
    private float fraction;

    public SwitchIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dashPaint.setColor(Color.DKGRAY);
        dashPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public boolean isIconEnabled() {
        return enabled;
    }

    public void setIconEnabled(boolean enabled) {
        setIconEnabled(enabled, true);
    }

    public void setIconEnabled(boolean enabled, boolean animate) {
        this.enabled = enabled;
        float target = enabled ? 0f : 1f;
        if (!animate) {
            show(target);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(fraction, target).setDuration(300);
        animator.addUpdateListener(a -> show((float) a.getAnimatedValue()));
        animator.start();
    }

    /** Turns an on icon off and an off icon on. */
    public void switchState() {
        setIconEnabled(!enabled, true);
    }

    private void show(float fraction) {
        this.fraction = fraction;
        setImageAlpha(Math.round(255 - 127 * fraction));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fraction == 0f) return;
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        canvas.drawLine(left, top, left + (right - left) * fraction, top + (bottom - top) * fraction,
                dashPaint);
    }
}
