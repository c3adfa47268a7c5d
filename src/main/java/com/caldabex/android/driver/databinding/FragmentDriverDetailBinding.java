/*
 * Binds the fragment_driver_detail layout, pairing a map view with a nested binding for the
 * included driver panel. bind finds the include's root by id, wraps it with
 * DriverInfoBinding.bind, then finds the map view. If either id is missing, bind throws with the
 * name of the first missing one.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.binding.DriverInfoBinding;
import com.google.android.gms.maps.MapView;

public final class FragmentDriverDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding object rather than a view, created from the include's root in bind.
   */
  @NonNull
  public final DriverInfoBinding includeDriverPanel;

  /**
   * The binding only holds the MapView. Google Maps' MapView expects its host to forward lifecycle
   * calls, and nothing in this class does so.
   */
  @NonNull
  public final MapView mapview;

  private FragmentDriverDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DriverInfoBinding includeDriverPanel, @NonNull MapView mapview) {
    this.rootView = rootView;
    this.includeDriverPanel = includeDriverPanel;
    this.mapview = mapview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent used only for layout parameters. Attaching with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_driver_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The id set on the include tag replaces the included root's own id, so this lookup finds
      // the included layout's root.
      id = R.id.include_driver_panel;
      View includeDriverPanel = rootView.findViewById(id);
      if (includeDriverPanel == null) {
        break missingId;
      }
      // Runs right after the null check and before the map lookup, so anything it throws comes
      // before mapview is checked.
      DriverInfoBinding includeDriverPanelBinding = DriverInfoBinding.bind(includeDriverPanel);

      id = R.id.mapview;
      MapView mapview = rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentDriverDetailBinding((CoordinatorLayout) rootView, includeDriverPanelBinding,
          mapview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
