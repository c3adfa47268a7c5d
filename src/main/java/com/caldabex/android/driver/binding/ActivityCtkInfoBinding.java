/*
 * Exposes the info screen's ConstraintLayout root with its two images and three text views. A
 * caller inflates the layout or binds an existing view, and gets back one object that holds direct
 * references to these children. bind checks the children in a fixed order, each one required. The
 * first lookup that returns null stops the search, and the binding then throws a
 * NullPointerException carrying that child's resource name.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class ActivityCtkInfoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView craftedByTv;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView legalTv;

    @NonNull
    public final ImageView truckIv;

    @NonNull
    public final TextView versionTv;

    private ActivityCtkInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView craftedByTv,
            @NonNull ImageView iconIv, @NonNull TextView legalTv, @NonNull ImageView truckIv,
            @NonNull TextView versionTv) {
        this.rootView = rootView;
        this.craftedByTv = craftedByTv;
        this.iconIv = iconIv;
        this.legalTv = legalTv;
        this.truckIv = truckIv;
        this.versionTv = versionTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCtkInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root is neither attached nor
        // given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCtkInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ctk_info, parent, false);
        if (attachToParent) {
            // The root is added after inflation instead of being attached by the inflater; a null
            // parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCtkInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error message.
        int id;
        missingId: {
            // Casting before any lookup means a root that is not a ConstraintLayout fails with
            // ClassCastException even when every child exists.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The order of these lookups decides which id is reported when several are absent; for
            // example, if both crafted_by_tv and version_tv are missing, only crafted_by_tv is
            // named.
            id = R.id.crafted_by_tv;
            TextView craftedByTv = rootView.findViewById(id);
            if (craftedByTv == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView iconIv = rootView.findViewById(id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.legal_tv;
            TextView legalTv = rootView.findViewById(id);
            if (legalTv == null) {
                break missingId;
            }

            id = R.id.truck_iv;
            ImageView truckIv = rootView.findViewById(id);
            if (truckIv == null) {
                break missingId;
            }

            id = R.id.version_tv;
            TextView versionTv = rootView.findViewById(id);
            if (versionTv == null) {
                break missingId;
            }

            // The root is passed for both the root and the layout parameters; only the first is
            // kept in a field.
            return new ActivityCtkInfoBinding(rootLayout, rootLayout, craftedByTv, iconIv, legalTv,
                    truckIv, versionTv);
        }
        // Reached only through a break, so id holds the last id tried, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
