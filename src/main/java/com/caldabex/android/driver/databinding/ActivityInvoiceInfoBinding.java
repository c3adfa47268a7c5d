/*
 * Binds the invoice info screen, keeping its ScrollView root and three text views for the contact
 * email, the accounting question and the billing instructions. inflate inflates the layout without
 * attaching it, attaches it on request, and calls bind. bind requires four ids, the toolbar among
 * them, and reports the first one missing before it wraps the root.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class ActivityInvoiceInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the TextView found at R.id.billing_info_email_tv.
   */
  @NonNull
  public final TextView contactButton;

  /**
   * Bound from R.id.billing_info_question_tv.
   */
  @NonNull
  public final TextView accountingAvailabilityTv;

  @NonNull
  public final TextView billingInstructionTv;

  /**
   * The toolbar is required by bind but is not kept, so it must be found again through getRoot().
   */
  private ActivityInvoiceInfoBinding(@NonNull ScrollView rootView, @NonNull TextView contactButton,
      @NonNull TextView accountingAvailabilityTv, @NonNull TextView billingInstructionTv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contactButton = contactButton;
    this.accountingAvailabilityTv = accountingAvailabilityTv;
    this.billingInstructionTv = billingInstructionTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps the returned View as the layout root
    // that bind casts.
    View root = inflater.inflate(R.layout.activity_invoice_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceInfoBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order email, question, instruction, toolbar; the first null stops the
    // search with id pointing at that view.
    missingId: {
      id = R.id.billing_info_email_tv;
      TextView contactButton = rootView.findViewById(id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.billing_info_question_tv;
      TextView accountingAvailabilityTv = rootView.findViewById(id);
      if (accountingAvailabilityTv == null) {
        break missingId;
      }

      id = R.id.billing_instruction_tv;
      TextView billingInstructionTv = rootView.findViewById(id);
      if (billingInstructionTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast needs a ScrollView at the top of the layout.
      return new ActivityInvoiceInfoBinding((ScrollView) rootView, contactButton, accountingAvailabilityTv,
          billingInstructionTv, toolbar);
    }
    // The thrown NullPointerException carries the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
