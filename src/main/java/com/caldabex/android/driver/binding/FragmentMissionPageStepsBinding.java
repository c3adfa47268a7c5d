/*
 * Holds typed references to the views of the mission steps page layout: a map view, a step pager
 * and a support floating action button, all inside a ConstraintLayout root. inflate builds the
 * view tree and hands it to bind, which looks up each required child by id and throws if any is
 * absent, so a returned binding has every public field filled.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.ctksteppager.CtkStepPager;
import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMissionPageStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final CtkStepPager steppager;

  @NonNull
  public final FloatingActionButton supportFab;

  /**
   * The root arrives twice, as root and as layout, and bind also passes the rounded-rect view, but
   * only the root, map, pager and button are stored in fields.
   */
  private FragmentMissionPageStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull MapView mapView,
      @NonNull RoundRectView roundRectView, @NonNull CtkStepPager stepPager,
      @NonNull FloatingActionButton supportFab) {
    this.rootView = rootView;
    this.mapview = mapView;
    this.steppager = stepPager;
    this.supportFab = supportFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionPageStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is applied by addView instead, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mission_page_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionPageStepsBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root element to be a ConstraintLayout; any other root type
    // throws ClassCastException here.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    // id is set before each lookup, so breaking out of the labelled block leaves the id of the
    // first missing view, checked in the order map, rounded rect, pager, button.
    missingId: {
      id = R.id.mapview;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.roundRectView;
      RoundRectView roundRectView = rootView.findViewById(id);
      if (roundRectView == null) {
        break missingId;
      }

      id = R.id.steppager;
      CtkStepPager stepPager = rootView.findViewById(id);
      if (stepPager == null) {
        break missingId;
      }

      id = R.id.support_fab;
      FloatingActionButton supportFab = rootView.findViewById(id);
      if (supportFab == null) {
        break missingId;
      }

      return new FragmentMissionPageStepsBinding(rootLayout, rootLayout, mapView,
          roundRectView, stepPager, supportFab);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
