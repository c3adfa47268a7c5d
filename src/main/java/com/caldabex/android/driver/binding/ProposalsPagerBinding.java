/*
 * Holds direct references to the tab layout and the ViewPager2 of the proposals pager layout,
 * found once by id. inflate builds the view tree and hands it to bind. bind looks up both views
 * and either returns a binding or throws with the name of the first id it could not find.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.caldabex.android.driver.R;
import com.rahimlis.badgedtablayout.BadgedTabLayout;

public final class ProposalsPagerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BadgedTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewpager;

    private ProposalsPagerBinding(@NonNull ConstraintLayout rootView, @NonNull BadgedTabLayout tabLayout,
                                  @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProposalsPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates the layout detached, then adds it itself when attachToParent is true. This way
        // bind always gets the layout's own root. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_proposals_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProposalsPagerBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so a failure reports the missing one
        int id;
        // A failed lookup breaks out of this labelled block, skipping the constructor. A missing
        // tab layout is reported before the pager is searched.
        missingId: {
            id = R.id.tablayout;
            BadgedTabLayout tabLayout = (BadgedTabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = (ViewPager2) rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so a root of any other type fails here with a
            // ClassCastException.
            return new ProposalsPagerBinding((ConstraintLayout) rootView, tabLayout, viewpager);
        }
        // getResourceName turns the int id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
