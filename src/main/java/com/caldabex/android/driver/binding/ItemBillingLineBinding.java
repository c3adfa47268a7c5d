/*
 * Binds one billing line row: a ConstraintLayout root holding amount, comment and label text
 * views. A caller inflates the row or binds one that already exists, and the result keeps a direct
 * reference to each child. bind looks the three children up by id in that order and requires all
 * of them. If one is absent, it throws a NullPointerException naming the first id not found.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class ItemBillingLineBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView amountTv;

    @NonNull
    public final TextView commentTv;

    @NonNull
    public final TextView labelTv;

    private ItemBillingLineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountTv,
            @NonNull TextView commentTv, @NonNull TextView labelTv) {
        this.rootView = rootView;
        this.amountTv = amountTv;
        this.commentTv = commentTv;
        this.labelTv = labelTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBillingLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; attachment, if asked, happens once below.
        View root = inflater.inflate(R.layout.item_billing_line, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBillingLineBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error message.
        int id;
        missingId: {
            // Lookup order is amount, comment, label; when several are missing, only the first in
            // this order is named.
            id = R.id.amount_tv;
            TextView amountTv = rootView.findViewById(id);
            if (amountTv == null) {
                break missingId;
            }

            id = R.id.comment_tv;
            TextView commentTv = rootView.findViewById(id);
            if (commentTv == null) {
                break missingId;
            }

            id = R.id.label_tv;
            TextView labelTv = rootView.findViewById(id);
            if (labelTv == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException after the
            // three lookups pass.
            return new ItemBillingLineBinding((ConstraintLayout) rootView, amountTv, commentTv,
                    labelTv);
        }
        // Reached only after a break, so id is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
