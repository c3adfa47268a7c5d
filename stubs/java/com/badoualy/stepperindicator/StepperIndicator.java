// Stands in for StepperIndicator's com.badoualy.stepperindicator.StepperIndicator (not served
// here): a row of step circles joined by lines; the steps before the current one are drawn done,
// the current one ringed. Reads the layout attribute app:stpi_stepCount (integer, default 2).
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the step row with fixed colors and sizes and no animation: only the stpi_stepCount layout
 * attribute is read and every other one is ignored, while the library's StepperIndicator also
 * reads its color attributes, such as stpi_circleColor and stpi_lineColor, and animates step
 * changes.
 */
public class StepperIndicator extends View {
    private static final int DONE_COLOR = Color.rgb(0, 150, 136);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int stepCount = 2;
    private int currentStep;

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("stpi_stepCount".equals(attrs.getAttributeName(i))) {
                stepCount = attrs.getAttributeIntValue(i, stepCount);
            }
        }
        radius = 8 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 4);
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(3 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = getPaddingLeft() + 1.5f * radius;
        float gap = stepCount > 1
                ? (getWidth() - getPaddingRight() - 1.5f * radius - left) / (stepCount - 1) : 0f;
        for (int step = 0; step < stepCount; step++) {
            float x = left + gap * step;
            if (step > 0) {
                paint.setColor(step <= currentStep ? DONE_COLOR : Color.LTGRAY);
                canvas.drawLine(x - gap + radius * 1.5f, y, x - radius * 1.5f, y, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(step < currentStep ? DONE_COLOR : Color.LTGRAY);
            canvas.drawCircle(x, y, radius, paint);
            if (step == currentStep) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(DONE_COLOR);
                canvas.drawCircle(x, y, radius * 1.4f, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
