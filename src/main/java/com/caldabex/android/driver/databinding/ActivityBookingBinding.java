/*
 * Binds the booking layout, exposing its root ConstraintLayout and its StepperIndicator once the
 * app bar, frame, stepper and toolbar are confirmed to exist. inflate inflates the layout without
 * attaching it, attaches it to the given parent on request, then calls bind. bind checks the ids
 * in a fixed order and throws on the first one missing. Callers reach the other views through
 * getRoot().
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.badoualy.stepperindicator.StepperIndicator;
import com.caldabex.android.driver.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StepperIndicator stepperIndicator;

  /**
   * The four child views are passed in so that bind can require them, but only stepperIndicator is
   * assigned to a field.
   */
  private ActivityBookingBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull FrameLayout frame, @NonNull StepperIndicator stepperIndicator,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.stepperIndicator = stepperIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view manually keeps the returned View as the layout root, which
    // bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is appbar_layout, frame, stepper_indicator, toolbar. The first null breaks
    // out with id set to that lookup, so when several views are absent only the earliest in this
    // order is reported.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.stepper_indicator;
      StepperIndicator stepperIndicator = (StepperIndicator) rootView.findViewById(id);
      if (stepperIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBookingBinding((ConstraintLayout) rootView, appbarLayout, frame, stepperIndicator,
          toolbar);
    }
    // This point is reached only through a break, so the thrown message always names the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
