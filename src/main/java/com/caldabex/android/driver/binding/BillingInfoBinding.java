/*
 * Binds the views of a billing-info layout whose root is a LinearLayout. The static bind method
 * looks up both required TextViews by id. If either is absent it throws a NullPointerException
 * naming the first one missing; otherwise it wraps the root and the instruction view in a new
 * instance.
 */
package com.caldabex.android.driver.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class BillingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView billingInstructionTv;

  private BillingInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView billingInfoEmailTv,
      @NonNull TextView billingInstructionTv) {
    this.rootView = rootView;
    this.billingInstructionTv = billingInstructionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break here skips the return and lands after the block, where id still holds the id of
    // the lookup that failed.
    missingId: {
      id = R.id.billing_info_email_tv;
      TextView billingInfoEmailTv = rootView.findViewById(id);
      if (billingInfoEmailTv == null) {
        break missingId;
      }

      id = R.id.billing_instruction_tv;
      TextView billingInstructionTv = rootView.findViewById(id);
      if (billingInstructionTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new BillingInfoBinding((LinearLayout) rootView, billingInfoEmailTv,
          billingInstructionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
