/*
 * Binds one invoice row: a ConstraintLayout root with reference, status, type and two fare text
 * views, plus an included dates block. bind finds each child by id in a fixed order and wraps the
 * dates block in its own InvoiceDatesBinding. It needs nine children in all, including the
 * expansion layout, header indicator and linearLayout4. It exposes only the root, the dates
 * binding and the five text views, and stops with a NullPointerException naming the first absent
 * id.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.github.florent37.expansionpanel.ExpansionLayout;

public final class ItemBillingInvoiceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Reaches the children of the included dates layout through its own binding object, not as
     * plain views.
     */
    @NonNull
    public final InvoiceDatesBinding invoiceMoreInfo;

    @NonNull
    public final TextView invoiceRefTv;

    /**
     * Found through the id invoice_status_tv, not a status_tv id.
     */
    @NonNull
    public final TextView statusTv;

    /**
     * Found through the id invoice_type_tv.
     */
    @NonNull
    public final TextView typeTv;

    @NonNull
    public final TextView invoiceYourFareTv;

    @NonNull
    public final TextView invoiceYourFareWithVatTv;

    /**
     * Takes every view that bind checks, but keeps only the root, the dates binding and the five
     * text views as fields.
     */
    private ItemBillingInvoiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ExpansionLayout expansionLayout, @NonNull ImageView invoiceHeaderIndicator,
            @NonNull InvoiceDatesBinding invoiceMoreInfo, @NonNull TextView invoiceRefTv,
            @NonNull TextView statusTv, @NonNull TextView typeTv,
            @NonNull TextView invoiceYourFareTv, @NonNull TextView invoiceYourFareWithVatTv,
            @NonNull LinearLayout linearLayout4) {
        this.rootView = rootView;
        this.invoiceMoreInfo = invoiceMoreInfo;
        this.invoiceRefTv = invoiceRefTv;
        this.statusTv = statusTv;
        this.typeTv = typeTv;
        this.invoiceYourFareTv = invoiceYourFareTv;
        this.invoiceYourFareWithVatTv = invoiceYourFareWithVatTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBillingInvoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off so that the attach decision below is made only once.
        View root = inflater.inflate(R.layout.item_billing_invoice, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBillingInvoiceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error message.
        int id;
        missingId: {
            // The expansion layout, header indicator and linearLayout4 are required for bind to
            // succeed, though none of them is stored on the result.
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

            id = R.id.invoice_more_info;
            View invoiceMoreInfo = rootView.findViewById(id);
            if (invoiceMoreInfo == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups, so its own checks can fail
            // before the reference text view is even searched for.
            InvoiceDatesBinding binding_invoiceMoreInfo = InvoiceDatesBinding.bind(invoiceMoreInfo);

            id = R.id.invoice_ref_tv;
            TextView invoiceRefTv = rootView.findViewById(id);
            if (invoiceRefTv == null) {
                break missingId;
            }

            id = R.id.invoice_status_tv;
            TextView statusTv = rootView.findViewById(id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.invoice_type_tv;
            TextView typeTv = rootView.findViewById(id);
            if (typeTv == null) {
                break missingId;
            }

            id = R.id.invoice_your_fare_tv;
            TextView invoiceYourFareTv = rootView.findViewById(id);
            if (invoiceYourFareTv == null) {
                break missingId;
            }

            id = R.id.invoice_your_fare_with_vat_tv;
            TextView invoiceYourFareWithVatTv = rootView.findViewById(id);
            if (invoiceYourFareWithVatTv == null) {
                break missingId;
            }

            // The last required lookup; if only this view is missing, every earlier view has been
            // found but no binding is returned.
            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = rootView.findViewById(id);
            if (linearLayout4 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException
            // after all lookups succeed.
            return new ItemBillingInvoiceBinding((ConstraintLayout) rootView, expansionLayout,
                    invoiceHeaderIndicator, binding_invoiceMoreInfo, invoiceRefTv, statusTv,
                    typeTv, invoiceYourFareTv, invoiceYourFareWithVatTv, linearLayout4);
        }
        // id holds the id of the view that failed, because each step sets it just before its
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
