/*
 * Binds fragment_simple_map, whose only required child is a Google Maps MapView; inflate passes
 * the new root to bind, which checks for the map and wraps the root and the map together.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.google.android.gms.maps.MapView;

public final class FragmentSimpleMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MapView only works when its host forwards lifecycle calls such as onCreate and onResume to
   * it; this binding forwards none of them.
   */
  @NonNull
  public final MapView mapview;

  private FragmentSimpleMapBinding(@NonNull ConstraintLayout rootView, @NonNull MapView mapview) {
    this.rootView = rootView;
    this.mapview = mapview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_simple_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapview;
      // Lookup by id matches the root or any descendant, and the explicit cast fails with
      // ClassCastException if that id is on a view that is not a MapView.
      MapView mapview = (MapView) rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      return new FragmentSimpleMapBinding((ConstraintLayout) rootView, mapview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
