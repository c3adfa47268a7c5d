/*
 * Binds the invoice item layout. inflate creates the item view without attaching it, and bind
 * resolves five TextViews by ID one after another, returning an instance only when every one of
 * them is found. The fields are set once in the private constructor and never change afterwards.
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

public final class InvoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView invoiceTypeTv;

  @NonNull
  public final TextView paidDateTv;

  @NonNull
  public final TextView paimentDateTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView refPaymentTv;

  private InvoiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView invoiceTypeTv,
      @NonNull TextView paidDateTv, @NonNull TextView paimentDateTv, @NonNull TextView priceTv,
      @NonNull TextView refPaymentTv) {
    this.rootView = rootView;
    this.invoiceTypeTv = invoiceTypeTv;
    this.paidDateTv = paidDateTv;
    this.paimentDateTv = paimentDateTv;
    this.priceTv = priceTv;
    this.refPaymentTv = refPaymentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the item its parent's layout parameters
    // while inflate still returns the item itself; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and leaves id at the ID whose lookup
    // returned null.
    missingId: {
      id = R.id.invoice_type_tv;
      TextView invoiceTypeTv = rootView.findViewById(id);
      if (invoiceTypeTv == null) {
        break missingId;
      }

      id = R.id.paid_date_tv;
      TextView paidDateTv = rootView.findViewById(id);
      if (paidDateTv == null) {
        break missingId;
      }

      id = R.id.paiment_date_tv;
      TextView paimentDateTv = rootView.findViewById(id);
      if (paimentDateTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.ref_payment_tv;
      TextView refPaymentTv = rootView.findViewById(id);
      if (refPaymentTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new InvoiceItemBinding((ConstraintLayout) rootView, invoiceTypeTv, paidDateTv,
          paimentDateTv, priceTv, refPaymentTv);
    }
    // The resource name of the failed ID goes into the NullPointerException message, so the absent
    // view can be identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
