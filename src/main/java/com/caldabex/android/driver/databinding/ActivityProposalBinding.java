/*
 * Binds the activity_proposal layout. inflate builds the view tree and hands it to bind. bind
 * checks that four children exist before building the binding: an app bar, a frame container, a
 * stepper indicator and a toolbar. If one is absent, bind throws with the first missing id's name.
 * Only the root and the stepper indicator are kept as fields, so the other three are reached
 * through getRoot() and findViewById.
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

/**
 * View binding for {@code R.layout.activity_proposal}.
 */
public final class ActivityProposalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StepperIndicator stepperIndicator;

  /**
   * Receives all four looked-up views so the argument list matches bind's checks, but only two
   * assignments are made.
   */
  private ActivityProposalBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout frames, @NonNull StepperIndicator stepperIndicator,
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
  public static ActivityProposalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent used only for layout parameters, then attaches by hand. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_proposal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProposalBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the view that failed. For example, a layout without a toolbar
    // passes the first three checks and exits with id equal to R.id.toolbar.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.frames;
      FrameLayout frames = rootView.findViewById(id);
      if (frames == null) {
        break missingId;
      }

      id = R.id.stepper_indicator;
      StepperIndicator stepperIndicator = rootView.findViewById(id);
      if (stepperIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityProposalBinding((ConstraintLayout) rootView, appBarLayout, frames, stepperIndicator,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
