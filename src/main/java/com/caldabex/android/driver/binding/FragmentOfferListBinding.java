/*
 * Binds the offer-list fragment layout under a CoordinatorLayout root. It exposes a RecyclerView,
 * a sort button, a swipe-to-refresh container and an empty-state section wrapped in its own
 * EmptyStateBinding. inflate creates the view tree and delegates to bind. bind resolves the IDs in
 * order and nests the empty-state binding as soon as its view is found, throwing with the first
 * missing ID's name otherwise.
 */
package com.caldabex.android.driver.binding;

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
import com.google.android.material.button.MaterialButton;

public final class FragmentOfferListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyStateBinding emptyView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final MaterialButton sortBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentOfferListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull EmptyStateBinding emptyView,
      @NonNull RecyclerView recyclerview, @NonNull MaterialButton sortBtn,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
    this.sortBtn = sortBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own top view; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_offer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CoordinatorLayout fails at once with
      // ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty-state view is handed to EmptyStateBinding.bind before the remaining lookups, so
      // that call runs before recyclerview, sort_btn and swipe_refresh_layout are searched.
      EmptyStateBinding binding_emptyView = EmptyStateBinding.bind(emptyView);
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }
      id = R.id.sort_btn;
      MaterialButton sortBtn = rootView.findViewById(id);
      if (sortBtn == null) {
        break missingId;
      }
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // This cast repeats the one made for container, so both constructor arguments refer to the
      // same root view.
      return new FragmentOfferListBinding((CoordinatorLayout) rootView, container,
          binding_emptyView, recyclerview, sortBtn, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
