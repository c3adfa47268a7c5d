/*
 * Wraps a driver list item layout whose root is a ConstraintLayout and exposes five of its child
 * views as final fields. inflate builds the view and passes it to bind. bind looks up each child
 * by ID in a fixed order and fails on the first one that is absent.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class DriverItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView driverInitialsTv;

  @NonNull
  public final TextView lastLocationTv;

  @NonNull
  public final ImageButton menuBtn;

  @NonNull
  public final TextView shipperFullnameTv;

  @NonNull
  public final TextView shipperPhoneTv;

  private DriverItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView driverInitialsTv,
      @NonNull TextView lastLocationTv, @NonNull ImageButton menuBtn,
      @NonNull TextView shipperFullnameTv, @NonNull TextView shipperPhoneTv) {
    this.rootView = rootView;
    this.driverInitialsTv = driverInitialsTv;
    this.lastLocationTv = lastLocationTv;
    this.menuBtn = menuBtn;
    this.shipperFullnameTv = shipperFullnameTv;
    this.shipperPhoneTv = shipperPhoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout parameters, and the
    // returned view stays the item root rather than the parent. This is why attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID searched last, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.driver_initials_tv;
      TextView driverInitialsTv = rootView.findViewById(id);
      if (driverInitialsTv == null) {
        break missingId;
      }

      id = R.id.last_location_tv;
      TextView lastLocationTv = rootView.findViewById(id);
      if (lastLocationTv == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      ImageButton menuBtn = rootView.findViewById(id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.shipper_fullname_tv;
      TextView shipperFullnameTv = rootView.findViewById(id);
      if (shipperFullnameTv == null) {
        break missingId;
      }

      id = R.id.shipper_phone_tv;
      TextView shipperPhoneTv = rootView.findViewById(id);
      if (shipperPhoneTv == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DriverItemBinding((ConstraintLayout) rootView, driverInitialsTv, lastLocationTv,
          menuBtn, shipperFullnameTv, shipperPhoneTv);
    }
    // Converts the numeric ID into its resource name, so the message names the missing view
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
