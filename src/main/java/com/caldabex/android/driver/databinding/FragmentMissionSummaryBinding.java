/*
 * Binds the mission summary layout: a CoordinatorLayout root holding a map frame, an included
 * mission detail section wrapped as MissionDetailBinding2, and a floating support button. bind
 * requires all three IDs under the root, checking map_frame first, and the public fields give
 * access to the detail binding and the button.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.binding.MissionDetailBinding2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMissionSummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MissionDetailBinding2 missionSummary;

  @NonNull
  public final FloatingActionButton supportFab;

  private FragmentMissionSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout mapFrame, @NonNull MissionDetailBinding2 missionSummary,
      @NonNull FloatingActionButton supportFab) {
    this.rootView = rootView;
    this.missionSummary = missionSummary;
    this.supportFab = supportFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mission_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.map_frame;
      // The generic findViewById infers FrameLayout from the variable, so a view of another type
      // under this ID fails with ClassCastException at this assignment instead of breaking out.
      FrameLayout mapFrame = rootView.findViewById(id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.mission_summary;
      View missionSummary = rootView.findViewById(id);
      if (missionSummary == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so MissionDetailBinding2.bind does not receive
      // null.
      MissionDetailBinding2 binding2 = MissionDetailBinding2.bind(missionSummary);

      id = R.id.support_fab;
      FloatingActionButton supportFab = rootView.findViewById(id);
      if (supportFab == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a root that is not a CoordinatorLayout is reported
      // only once all three IDs were found.
      return new FragmentMissionSummaryBinding((CoordinatorLayout) rootView, mapFrame, binding2,
          supportFab);
    }
    // Uses the id left by the lookup that broke out; for example, it is R.id.support_fab if only
    // the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
