/*
 * Binds the form for creating a proposal: a NestedScrollView root holding price and comment
 * inputs, pickup, delivery and expiry date pickers, an expiry time picker, a confirm button, an
 * icon and a price warning text. inflate builds the tree from
 * R.layout.fragment_proposal_step_create and hands it to bind. bind requires thirteen IDs under
 * the root, in a fixed order, before it calls the private constructor. The first missing ID stops
 * the search and is reported in a NullPointerException, so a layout change that removes or renames
 * any of these views fails at bind time.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.view.DatePickerInput;
import com.caldabex.android.driver.view.TimePickerInput;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentProposalStepCreateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout commentInput;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final DatePickerInput deliveryDateInput;

  /**
   * expiryDateEt and expiryTimeEt are the custom DatePickerInput and TimePickerInput views for the
   * expiry, not plain EditTexts, despite the Et suffix.
   */
  @NonNull
  public final DatePickerInput expiryDateEt;

  @NonNull
  public final TimePickerInput expiryTimeEt;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final DatePickerInput pickupDateInput;

  @NonNull
  public final TextInputLayout priceInput;

  @NonNull
  public final TextView priceWarningTv;

  private FragmentProposalStepCreateBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout commentInput, @NonNull Button confirmButton,
      @NonNull DatePickerInput deliveryDateInput, @NonNull DatePickerInput expiryDateEt,
      @NonNull TimePickerInput expiryTimeEt, @NonNull TextView expiryTv,
      @NonNull ImageView iconIv, @NonNull LinearLayout linearLayout, @NonNull LinearLayout ll3,
      @NonNull DatePickerInput pickupDateInput, @NonNull TextInputLayout priceInput,
      @NonNull TextView priceWarningTv, @NonNull TextView propositialSectionTv) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.confirmButton = confirmButton;
    this.deliveryDateInput = deliveryDateInput;
    this.expiryDateEt = expiryDateEt;
    this.expiryTimeEt = expiryTimeEt;
    this.iconIv = iconIv;
    this.pickupDateInput = pickupDateInput;
    this.priceInput = priceInput;
    this.priceWarningTv = priceWarningTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProposalStepCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching is done with addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_proposal_step_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProposalStepCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_input;
      // The generic findViewById infers each target type from the local variable, so no explicit
      // casts appear; a view of the wrong type under an ID throws ClassCastException at the
      // assignment instead of breaking out.
      TextInputLayout commentInput = rootView.findViewById(id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.delivery_date_input;
      DatePickerInput deliveryDateInput = rootView.findViewById(id);
      if (deliveryDateInput == null) {
        break missingId;
      }

      id = R.id.expiry_date_et;
      DatePickerInput expiryDateEt = rootView.findViewById(id);
      if (expiryDateEt == null) {
        break missingId;
      }

      id = R.id.expiry_time_et;
      TimePickerInput expiryTimeEt = rootView.findViewById(id);
      if (expiryTimeEt == null) {
        break missingId;
      }

      // Required: a layout without expiry_tv makes bind throw here, before icon_iv or any later ID
      // is checked.
      id = R.id.expiry_tv;
      TextView expiryTv = rootView.findViewById(id);
      if (expiryTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      // linearLayout and ll3 are checked the same way as the inputs; if either one is missing,
      // bind throws just as it does for a missing input.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.pickup_date_input;
      DatePickerInput pickupDateInput = rootView.findViewById(id);
      if (pickupDateInput == null) {
        break missingId;
      }

      id = R.id.price_input;
      TextInputLayout priceInput = rootView.findViewById(id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.price_warning_tv;
      TextView priceWarningTv = rootView.findViewById(id);
      if (priceWarningTv == null) {
        break missingId;
      }

      // This is the last lookup; if only propositial_section_tv is missing, id ends at
      // R.id.propositial_section_tv, and every earlier view has already been found.
      id = R.id.propositial_section_tv;
      TextView propositialSectionTv = rootView.findViewById(id);
      if (propositialSectionTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views; the NestedScrollView cast
      // is the last check.
      return new FragmentProposalStepCreateBinding((NestedScrollView) rootView, commentInput, confirmButton,
          deliveryDateInput, expiryDateEt, expiryTimeEt, expiryTv, iconIv, linearLayout, ll3,
          pickupDateInput, priceInput, priceWarningTv, propositialSectionTv);
    }
    // The name comes back in package:type/entry form, for example
    // com.caldabex.android.driver:id/comment_input.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only from the break path; the message carries the name of the single first missing
    // ID, not a list of every missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
