/*
 * Holds the brand screen's views under a root ConstraintLayout: the country-code picker, the email
 * button, the phone input row, the register button and the terms text. inflate creates the layout
 * without attaching it, adds it to the parent when asked, and passes it to bind. bind searches
 * seven ids in order and builds the binding only once all are present. The card view and image
 * view must exist but are not exposed as fields.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

public final class ActivityBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is bound from R.id.ccp, not from an id matching the field name, so the layout must keep
   * that id.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextView emailBtn;

  @NonNull
  public final LinearLayout phoneInputLayout;

  @NonNull
  public final MaterialButton registerBtn;

  /**
   * Bound from R.id.tos_textview.
   */
  @NonNull
  public final TextView tosTextView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityBrandBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull TextView emailBtn,
      @NonNull ImageView imageView2, @NonNull LinearLayout phoneInputLayout,
      @NonNull MaterialButton registerBtn, @NonNull TextView tosTextView) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.emailBtn = emailBtn;
    this.phoneInputLayout = phoneInputLayout;
    this.registerBtn = registerBtn;
    this.tosTextView = tosTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached; attaching happens separately so that the returned
    // root is the layout's own view.
    View root = inflater.inflate(R.layout.activity_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.cardView;
      // These lookups rely on findViewById's generic return type, so no casts are written. A view
      // of the wrong type at an id still fails with ClassCastException at the assignment.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker countryCodePicker = rootView.findViewById(id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.email_btn;
      TextView emailBtn = rootView.findViewById(id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      LinearLayout phoneInputLayout = rootView.findViewById(id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.register_btn;
      MaterialButton registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.tos_textview;
      TextView tosTextView = rootView.findViewById(id);
      if (tosTextView == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a ConstraintLayout.
      return new ActivityBrandBinding((ConstraintLayout) rootView, cardView, countryCodePicker, emailBtn,
          imageView2, phoneInputLayout, registerBtn, tosTextView);
    }
    // For example, if register_btn is the first absent id, the message is "Missing required view
    // with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
