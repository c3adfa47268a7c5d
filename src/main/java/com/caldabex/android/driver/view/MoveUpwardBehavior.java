/*
 * Keeps a view clear of a Snackbar in a CoordinatorLayout by making it depend on any
 * SnackbarLayout and shifting it up whenever that bar moves or changes.
 */
package com.caldabex.android.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {
    public MoveUpwardBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, final View child, View dependency) {
        // For a 48 px bar fully shown (translation 0), the child moves to -48. While the bar
        // slides in from translation 48 or more, min with 0 keeps the child at rest and never
        // pushes it down.
        child.setTranslationY(Math.min(0.0f, dependency.getTranslationY() - ((float) dependency.getHeight())));
        return true;
    }
}
