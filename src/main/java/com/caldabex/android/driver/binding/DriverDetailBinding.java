package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.google.android.gms.maps.MapView;

/**
 * Binds the driver detail screen, made of an included driver panel and a map view.
 */
public final class DriverDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DriverInfoBinding includeDriverPanel;

  @NonNull
  public final MapView mapView;

  private DriverDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DriverInfoBinding includeDriverPanel, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.includeDriverPanel = includeDriverPanel;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_driver_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_driver_panel;
      View includeDriverPanel = rootView.findViewById(id);
      if (includeDriverPanel == null) {
        break missingId;
      }
      // The panel is bound before the map lookup, so a missing child in the panel is reported
      // ahead of a missing mapview.
      DriverInfoBinding includeDriverPanelBinding = DriverInfoBinding.bind(includeDriverPanel);

      id = R.id.mapview;
      // This only finds the MapView. Its lifecycle methods still have to be forwarded by whoever
      // owns this binding.
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws.
      return new DriverDetailBinding((CoordinatorLayout) rootView, includeDriverPanelBinding,
          mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
