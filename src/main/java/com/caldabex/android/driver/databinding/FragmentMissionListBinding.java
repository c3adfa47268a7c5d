/*
 * Binds the mission list layout, whose root is a CoordinatorLayout that is also exposed as
 * coordinator. The layout holds an included empty-state panel wrapped as EmptyStateBinding, a
 * filters button, a RecyclerView and a SwipeRefreshLayout. inflate creates the tree from
 * R.layout.fragment_mission_list and delegates to bind, which resolves each required ID under the
 * root and throws with the name of the first one missing.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentMissionListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EmptyStateBinding emptyView;

  @NonNull
  public final MaterialButton filtersBtn;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentMissionListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull EmptyStateBinding emptyView,
      @NonNull MaterialButton filtersBtn, @NonNull RecyclerView recyclerview,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.emptyView = emptyView;
    this.filtersBtn = filtersBtn;
    this.recyclerview = recyclerview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent must be non-null when attachToParent is true, since addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.fragment_mission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed here: coordinator is the root view cast to CoordinatorLayout, so it
      // and getRoot() return the same object, and a root of another type fails with
      // ClassCastException before any ID is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so EmptyStateBinding.bind only receives a view that
      // was found.
      EmptyStateBinding binding_emptyView = EmptyStateBinding.bind(emptyView);

      id = R.id.filters_btn;
      MaterialButton filtersBtn = (MaterialButton) rootView.findViewById(id);
      if (filtersBtn == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // ActivityOnboardingBinding uses the same ID. Each bind searches only under its own rootView, so
      // both resolve as long as the layouts are bound separately.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when empty_view, filters_btn, recyclerview and swipe_refresh_layout were all
      // found.
      return new FragmentMissionListBinding((CoordinatorLayout) rootView, coordinator, binding_emptyView,
          filtersBtn, recyclerview, swipeRefreshLayout);
    }
    // id still holds whichever of those four IDs failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
