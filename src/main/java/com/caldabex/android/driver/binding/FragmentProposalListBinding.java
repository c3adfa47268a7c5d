/*
 * Wraps a proposal list screen: a CoordinatorLayout root holding a pull-to-refresh container, a
 * RecyclerView and an included empty-state layout. bind finds each child by id in a fixed order.
 * It wraps the included empty-state view in its own EmptyStateBinding, so that layout's children
 * are reached through the emptyView field. Any child that cannot be found stops bind with a
 * NullPointerException naming its id. inflate has only the three-argument form here.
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

public final class FragmentProposalListBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final EmptyStateBinding emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentProposalListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull EmptyStateBinding emptyView, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProposalListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so the root is attached at most once, by
        // addView below.
        View root = inflater.inflate(R.layout.fragment_proposal_list, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProposalListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error message.
        int id;
        missingId: {
            // The ids here are emptyview and recyclerview, while the fields are named emptyView
            // and recyclerView.
            id = R.id.emptyview;
            View emptyview = rootView.findViewById(id);
            if (emptyview == null) {
                break missingId;
            }
            // The nested binding is built as soon as its root is found, so its own required-view
            // checks run before the recycler view is looked up.
            EmptyStateBinding binding_emptyview = EmptyStateBinding.bind(emptyview);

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

            // The root must be a CoordinatorLayout, or the cast throws ClassCastException once
            // every lookup has passed.
            return new FragmentProposalListBinding((CoordinatorLayout) rootView,
                    binding_emptyview, recyclerview, swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
