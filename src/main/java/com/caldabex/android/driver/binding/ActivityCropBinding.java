/*
 * Holds the crop screen's root FrameLayout, its crop button and its CropImageView. It is built
 * either by inflating the layout or by binding a view that is already inflated. inflate never lets
 * the inflater attach the root, and adds it to the parent itself when asked. bind looks up each
 * child by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.isseiaoki.simplecropview.CropImageView;

public final class ActivityCropBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton actionCropBtn;

    @NonNull
    public final CropImageView image;

    private ActivityCropBinding(@NonNull FrameLayout rootView, @NonNull ImageButton actionCropBtn,
            @NonNull CropImageView image) {
        this.rootView = rootView;
        this.actionCropBtn = actionCropBtn;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_crop, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCropBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error message.
        int id;
        missingId: {
            id = R.id.action_crop;
            ImageButton actionCropBtn = rootView.findViewById(id);
            if (actionCropBtn == null) {
                break missingId;
            }

            id = R.id.image;
            CropImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // Assumes the root is a FrameLayout; any other root type throws ClassCastException.
            return new ActivityCropBinding((FrameLayout) rootView, actionCropBtn, image);
        }
        // getResourceName returns the full package:type/name form of the id, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
