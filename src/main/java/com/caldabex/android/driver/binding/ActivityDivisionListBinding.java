/*
 * Gives typed access to a division list screen whose CoordinatorLayout root holds two
 * RecyclerViews and a toolbar. A caller inflates the layout or binds an existing view and receives
 * one object with the two lists. bind requires all three children and fails on the first absent
 * one with a NullPointerException naming its id. The toolbar must be present for bind to succeed,
 * yet the object exposes only the two lists.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class ActivityDivisionListBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView groupedDivRecyclerview;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityDivisionListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView groupedDivRecyclerview, @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.groupedDivRecyclerview = groupedDivRecyclerview;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDivisionListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDivisionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_division_list, parent, false);
        if (attachToParent) {
            // The inflater is told not to attach so that the root is added exactly once here; a
            // null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDivisionListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error message.
        int id;
        missingId: {
            id = R.id.grouped_div_recyclerview;
            RecyclerView groupedDivRecyclerview = rootView.findViewById(id);
            if (groupedDivRecyclerview == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The toolbar lookup is a required check; a layout without it fails here even though
            // the lists were found.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, otherwise the cast throws ClassCastException
            // after all lookups succeed.
            return new ActivityDivisionListBinding((CoordinatorLayout) rootView,
                    groupedDivRecyclerview, recyclerView, toolbar);
        }
        // Example: if only the toolbar is missing, id still holds R.id.toolbar and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
