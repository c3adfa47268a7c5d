// Stands in for ExpansionPanel's com.github.florent37.expansionpanel.ExpansionLayout (not served
// here): a container that shows its content when expanded and takes no height when collapsed.
// Reads the layout attribute app:expansion_expanded (boolean, default false).
package com.github.florent37.expansionpanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpansionLayout extends FrameLayout {
    private boolean expanded;
    private float fraction;

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("expansion_expanded".equals(attrs.getAttributeName(i))) {
                expanded = attrs.getAttributeBooleanValue(i, false);
            }
        }
        fraction = expanded ? 1f : 0f;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Expands a collapsed layout and collapses an expanded one. */
    public void toggle(boolean animated) {
        expanded = !expanded;
        float target = expanded ? 1f : 0f;
        if (!animated) {
            fraction = target;
            requestLayout();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(fraction, target).setDuration(300);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            requestLayout();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraction));
    }
}
