/*
 * Binds an expansion-panel layout rooted in a LinearLayout that holds a header, an expansion
 * layout, a divider, a text view and two nested bindings. The static bind method looks up each
 * child by id in a fixed order and stops at the first one missing. It reports that child by
 * resource name in a NullPointerException. The two included views are passed to their own bind
 * methods, so checking their inner children is part of this same call.
 */
package com.caldabex.android.driver.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

public final class ExpansionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bePaidInfoTv;

  @NonNull
  public final BillingInfoBinding billingMoreInfo;

  @NonNull
  public final View divider;

  @NonNull
  public final ExpansionHeader expansionHeader;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final LinearLayoutBinding pendingInvoiceInfo;

  private ExpansionPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView bePaidInfoTv,
      @NonNull BillingInfoBinding billingMoreInfo, @NonNull View divider,
      @NonNull ExpansionHeader expansionHeader, @NonNull ExpansionLayout expansionLayout,
      @NonNull ImageView invoiceHeaderIndicator, @NonNull LinearLayoutBinding pendingInvoiceInfo) {
    this.rootView = rootView;
    this.bePaidInfoTv = bePaidInfoTv;
    this.billingMoreInfo = billingMoreInfo;
    this.divider = divider;
    this.expansionHeader = expansionHeader;
    this.expansionLayout = expansionLayout;
    this.pendingInvoiceInfo = pendingInvoiceInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpansionPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break lands after this block with id set to the lookup that failed; for example, if the
    // divider is absent, id is R.id.divider and the message names it.
    missingId: {
      id = R.id.be_paid_info_tv;
      TextView bePaidInfoTv = rootView.findViewById(id);
      if (bePaidInfoTv == null) {
        break missingId;
      }

      id = R.id.billing_more_info;
      View billingMoreInfo = rootView.findViewById(id);
      if (billingMoreInfo == null) {
        break missingId;
      }
      // Because the included view is bound here, a child missing inside it throws from
      // BillingInfoBinding.bind with that inner id before any of the views below are looked up.
      BillingInfoBinding billingMoreInfoBinding = BillingInfoBinding.bind(billingMoreInfo);

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expansion_header;
      ExpansionHeader expansionHeader = rootView.findViewById(id);
      if (expansionHeader == null) {
        break missingId;
      }

      id = R.id.expansionLayout;
      ExpansionLayout expansionLayout = rootView.findViewById(id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = R.id.invoice_headerIndicator;
      ImageView invoiceHeaderIndicator = rootView.findViewById(id);
      if (invoiceHeaderIndicator == null) {
        break missingId;
      }

      id = R.id.pending_invoice_info;
      View pendingInvoiceInfo = rootView.findViewById(id);
      if (pendingInvoiceInfo == null) {
        break missingId;
      }
      // The included view is passed to LinearLayoutBinding.bind only after every earlier lookup
      // has succeeded.
      LinearLayoutBinding pendingInvoiceInfoBinding = LinearLayoutBinding.bind(pendingInvoiceInfo);

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ExpansionPanelBinding((LinearLayout) rootView, bePaidInfoTv,
          billingMoreInfoBinding, divider, expansionHeader, expansionLayout, invoiceHeaderIndicator,
          pendingInvoiceInfoBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
