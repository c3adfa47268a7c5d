/*
 * Inflates or binds the offers search list screen, a LinearLayout root holding a swipe-refresh
 * container, a recycler view and an empty-state frame. Both inflate overloads end in bind, which
 * resolves each required ID, or throws naming the first one that is missing.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class OffersSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout searchesEmptyView;

  @NonNull
  public final SwipeRefreshLayout srl;

  /**
   * The toolbar is passed in but not stored, so callers reach it only through the root.
   */
  private OffersSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout searchesEmptyView,
      @NonNull SwipeRefreshLayout srl, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchesEmptyView = searchesEmptyView;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffersSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // leaving the attach step to the check below.
    View root = inflater.inflate(R.layout.activity_offers_search_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersSearchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searches_empty_view;
      FrameLayout searchesEmptyView = (FrameLayout) rootView.findViewById(id);
      if (searchesEmptyView == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      // The toolbar must exist even though it has no field; without it bind throws.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, as it is when the view comes from inflate.
      return new OffersSearchListBinding((LinearLayout) rootView, recyclerView, searchesEmptyView,
          srl, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
