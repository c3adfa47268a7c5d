/*
 * Binds the invoices list screen, whose root is a SwipeRefreshLayout holding a NestedScrollView, a
 * RecyclerView, a TextView for remaining invoices and an included empty state layout. bind looks
 * up the children by ID in order and wraps the included layout in its own EmptyStateBinding. It
 * throws, naming the first missing ID, if a lookup fails. inflate only adds inflation and optional
 * attachment before calling bind.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class FragmentInvoicesBinding implements ViewBinding {
  @NonNull

  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EmptyStateBinding emptyView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView remainingInvoicesTv;

  /**
   * Holds the same object as rootView; bind takes both from the root view passed in.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentInvoicesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EmptyStateBinding emptyView, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull TextView remainingInvoicesTv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.remainingInvoicesTv = remainingInvoicesTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; with attachToParent true the
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicesBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block reaches the error path, and id still names the lookup that
    // failed.
    missingId: {
      id = R.id.empty_view;
      // The included layout is fetched as a plain View, since its children are checked by its own
      // binding.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // EmptyStateBinding.bind validates the included layout's children and can throw with its own
      // message before the later lookups run.
      EmptyStateBinding binding_emptyView = EmptyStateBinding.bind(emptyView);

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remaining_invoices_tv;
      TextView remainingInvoicesTv = rootView.findViewById(id);
      if (remainingInvoicesTv == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the refresh layout; the cast throws
      // ClassCastException if the root is another type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentInvoicesBinding((SwipeRefreshLayout) rootView, binding_emptyView,
          nestedScrollView, recyclerView, remainingInvoicesTv, swipeRefreshLayout);
    }
    // getResourceName turns the failed ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
