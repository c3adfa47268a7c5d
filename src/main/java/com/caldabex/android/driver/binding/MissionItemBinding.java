/*
 * Holds direct references to the views of the item_mission layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from that layout and passes it to bind.
 * bind finds each of the ten child views by its id and builds the holder only when all ten are
 * present; otherwise it throws, naming the first id that is missing. The root must be a
 * ConstraintLayout, and getRoot returns it.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.badoualy.stepperindicator.StepperIndicator;
import com.caldabex.android.driver.R;
import com.caldabex.android.driver.view.PathView;

public final class MissionItemBinding implements ViewBinding {
  /**
   * The layout root, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advancementTv;

  @NonNull
  public final TextView alertTv;

  @NonNull
  public final TextView cancelledAtTv;

  @NonNull
  public final TextView driverInitialsTv;

  @NonNull
  public final PathView pathview;

  @NonNull
  public final StepperIndicator stepperIndicator;

  @NonNull
  public final ImageView triangle0;

  @NonNull
  public final ImageView triangle1;

  @NonNull
  public final ImageView triangle2;

  @NonNull
  public final ImageView triangle3;

  /**
   * Only bind calls this, and only after every view has been found, so each public field is
   * non-null once an instance exists.
   */
  private MissionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView advancementTv,
      @NonNull TextView alertTv, @NonNull TextView cancelledAtTv,
      @NonNull TextView driverInitialsTv, @NonNull PathView pathview,
      @NonNull StepperIndicator stepperIndicator, @NonNull ImageView triangle0,
      @NonNull ImageView triangle1, @NonNull ImageView triangle2, @NonNull ImageView triangle3) {
    this.rootView = rootView;
    this.advancementTv = advancementTv;
    this.alertTv = alertTv;
    this.cancelledAtTv = cancelledAtTv;
    this.driverInitialsTv = driverInitialsTv;
    this.pathview = pathview;
    this.stepperIndicator = stepperIndicator;
    this.triangle0 = triangle0;
    this.triangle1 = triangle1;
    this.triangle2 = triangle2;
    this.triangle3 = triangle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent for the root's layout parameters without
    // attaching it; the attach, when requested, happens just below, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each lookup first stores its resource id in id, so a break leaves id holding the id that
      // failed; for example, if alert_tv is absent, id is R.id.alert_tv and the exception names
      // that resource.
      id = R.id.advancement_tv;
      TextView advancementTv = rootView.findViewById(id);
      if (advancementTv == null) {
        break missingId;
      }

      id = R.id.alert_tv;
      TextView alertTv = rootView.findViewById(id);
      if (alertTv == null) {
        break missingId;
      }

      id = R.id.cancelled_at_tv;
      TextView cancelledAtTv = rootView.findViewById(id);
      if (cancelledAtTv == null) {
        break missingId;
      }

      id = R.id.driver_initials_tv;
      TextView driverInitialsTv = rootView.findViewById(id);
      if (driverInitialsTv == null) {
        break missingId;
      }

      id = R.id.pathview;
      PathView pathview = rootView.findViewById(id);
      if (pathview == null) {
        break missingId;
      }

      id = R.id.stepper_indicator;
      StepperIndicator stepperIndicator = rootView.findViewById(id);
      if (stepperIndicator == null) {
        break missingId;
      }

      id = R.id.triangle_0;
      ImageView triangle0 = rootView.findViewById(id);
      if (triangle0 == null) {
        break missingId;
      }

      id = R.id.triangle_1;
      ImageView triangle1 = rootView.findViewById(id);
      if (triangle1 == null) {
        break missingId;
      }

      id = R.id.triangle_2;
      ImageView triangle2 = rootView.findViewById(id);
      if (triangle2 == null) {
        break missingId;
      }

      id = R.id.triangle_3;
      ImageView triangle3 = rootView.findViewById(id);
      if (triangle3 == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new MissionItemBinding((ConstraintLayout) rootView, advancementTv, alertTv,
          cancelledAtTv, driverInitialsTv, pathview, stepperIndicator, triangle0, triangle1,
          triangle2, triangle3);
    }
    // Reached only through a break; it turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
