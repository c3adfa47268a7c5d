/*
 * Binds the drivers manager layout, exposing the add button, an empty-state sub-binding, the list
 * and the swipe-refresh container under a CoordinatorLayout root. inflate inflates the layout
 * without attaching it, attaches it when asked, then calls bind. bind looks up the ids in order
 * and builds an EmptyStateBinding from the included empty_view before it continues. It throws with
 * the name of the first id it does not find.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.binding.EmptyStateBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityDriversManagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addFab;

  /**
   * This holds a binding for the included empty-state layout rather than the raw View, so the
   * include's children are reached through this object.
   */
  @NonNull
  public final EmptyStateBinding emptyView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityDriversManagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addFab, @NonNull EmptyStateBinding emptyView,
      @NonNull RecyclerView recyclerview, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists here, so callers without a parent pass null and false.
   */
  @NonNull
  public static ActivityDriversManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drivers_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriversManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_fab;
      FloatingActionButton addFab = rootView.findViewById(id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The include's root is looked up as a plain View because its concrete type comes from the
      // included layout.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups. If a view is missing inside it,
      // EmptyStateBinding.bind fails first, before recyclerview or swipeRefreshLayout are checked.
      EmptyStateBinding binding_emptyView = EmptyStateBinding.bind(emptyView);

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
      return new ActivityDriversManagerBinding((CoordinatorLayout) rootView, addFab, binding_emptyView,
          recyclerview, swipeRefreshLayout);
    }
    // The id here is whichever lookup broke out; a failure inside the include throws from
    // EmptyStateBinding.bind instead and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
