/*
 * Binds item_payment, a ConstraintLayout row with three TextViews for amount, paid date and
 * payment reference. inflate inflates without attaching, optionally adds the root to parent, and
 * calls bind, which finds each view by id and throws a NullPointerException naming the first id
 * not found.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class ItemPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView paidDateTv;

  @NonNull
  public final TextView refPaymentTv;

  /**
   * All three looked-up views are kept, so every child that bind checks is reachable as a field.
   */
  private ItemPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountTv,
      @NonNull TextView paidDateTv, @NonNull TextView refPaymentTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.paidDateTv = paidDateTv;
    this.refPaymentTv = refPaymentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, reaches bind; parent is dereferenced
    // when attachToParent is true and must then be non-null.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = rootView.findViewById(id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.paid_date_tv;
      TextView paidDateTv = rootView.findViewById(id);
      if (paidDateTv == null) {
        break missingId;
      }

      id = R.id.ref_payment_tv;
      TextView refPaymentTv = rootView.findViewById(id);
      if (refPaymentTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemPaymentBinding((ConstraintLayout) rootView, amountTv, paidDateTv,
          refPaymentTv);
    }
    // For a missing paid_date_tv this reads <package>:id/paid_date_tv, because id was set just
    // before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
