/*
 * Binds the marker popup layout: a FrameLayout root holding two text views and an auto-fitting
 * text view. Both inflate overloads end in bind, which resolves the three children by id and
 * throws if one is missing, so a returned binding never holds a null view field.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

import me.grantland.widget.AutofitTextView;

public final class LayoutStepMarkerPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final AutofitTextView infoTv;

  @NonNull
  public final TextView postalCodeTv;

  private LayoutStepMarkerPopupBinding(@NonNull FrameLayout rootView, @NonNull TextView companyTv,
      @NonNull AutofitTextView infoTv, @NonNull TextView postalCodeTv) {
    this.rootView = rootView;
    this.companyTv = companyTv;
    this.infoTv = infoTv;
    this.postalCodeTv = postalCodeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepMarkerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepMarkerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_step_marker_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepMarkerPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on break it holds the first missing id, checked in the
    // order company, info, postal code.
    missingId: {
      id = R.id.company_tv;
      TextView companyTv = rootView.findViewById(id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      AutofitTextView infoTv = rootView.findViewById(id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.postal_code_tv;
      TextView postalCodeTv = rootView.findViewById(id);
      if (postalCodeTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new LayoutStepMarkerPopupBinding((FrameLayout) rootView, companyTv, infoTv,
          postalCodeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
