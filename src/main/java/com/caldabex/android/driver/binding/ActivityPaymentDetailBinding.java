/*
 * Gives typed access to the views of the payment detail layout. Either inflate overload builds the
 * view tree from R.layout.activity_payment_detail and hands its root to bind, which looks up every
 * required child by id and then either builds the binding or throws NullPointerException naming
 * the first id it could not find. The constructor sets final references once, so callers read the
 * same view objects for the binding's whole life and no lookup is repeated.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

/**
 * Binding for activity_payment_detail. bind requires all nine ids to be present before building
 * it, checked in the order listed there.
 */
public final class ActivityPaymentDetailBinding implements ViewBinding {
  /**
   * The view bind received, cast to ScrollView; getRoot returns this object, and every view field
   * below was found inside it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView amountWithoutVatTv;

  @NonNull
  public final TextView relatedInvoicesCountTv;

  @NonNull
  public final Group relatedInvoicesGroup;

  @NonNull
  public final RecyclerView relatedInvoicesRv;

  /**
   * Takes ten views but keeps six; fareLabelTv, paymentPaperclipImage, relatedInvoicesSection and
   * totalPaymentLayout are only checked by bind and cannot be reached through the binding
   * afterwards.
   */
  private ActivityPaymentDetailBinding(@NonNull ScrollView rootView, @NonNull TextView amountTv,
      @NonNull TextView amountWithoutVatTv, @NonNull TextView fareLabelTv,
      @NonNull ImageView paymentPaperclipImage, @NonNull TextView relatedInvoicesCountTv,
      @NonNull Group relatedInvoicesGroup, @NonNull RecyclerView relatedInvoicesRv,
      @NonNull TextView relatedInvoicesSection, @NonNull ConstraintLayout totalPaymentLayout) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.amountWithoutVatTv = amountWithoutVatTv;
    this.relatedInvoicesCountTv = relatedInvoicesCountTv;
    this.relatedInvoicesGroup = relatedInvoicesGroup;
    this.relatedInvoicesRv = relatedInvoicesRv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so addView is never reached and the caller attaches getRoot
   * itself.
   */
  @NonNull
  public static ActivityPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params and returns the
    // layout's own root rather than parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so each id may sit at any depth; if an
   * id repeats, the first match found is used.
   */
  @NonNull
  public static ActivityPaymentDetailBinding bind(@NonNull View rootView) {
    // Declared without a value but assigned before every break, so it is always set when control
    // reaches the lookup after the block.
    int id;
    // The first view not found breaks out with id still holding its id, so the exception names the
    // first missing view in this order. Later ids are not checked.
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = rootView.findViewById(id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.amount_without_vat_tv;
      TextView amountWithoutVatTv = rootView.findViewById(id);
      if (amountWithoutVatTv == null) {
        break missingId;
      }

      id = R.id.fare_label_tv;
      TextView fareLabelTv = rootView.findViewById(id);
      if (fareLabelTv == null) {
        break missingId;
      }

      id = R.id.payment_paperclip_image;
      ImageView paymentPaperclipImage = rootView.findViewById(id);
      if (paymentPaperclipImage == null) {
        break missingId;
      }

      id = R.id.related_invoices_count_tv;
      TextView relatedInvoicesCountTv = rootView.findViewById(id);
      if (relatedInvoicesCountTv == null) {
        break missingId;
      }

      id = R.id.related_invoices_group;
      Group relatedInvoicesGroup = rootView.findViewById(id);
      if (relatedInvoicesGroup == null) {
        break missingId;
      }

      id = R.id.related_invoices_rv;
      RecyclerView relatedInvoicesRv = rootView.findViewById(id);
      if (relatedInvoicesRv == null) {
        break missingId;
      }

      id = R.id.related_invoices_section;
      TextView relatedInvoicesSection = rootView.findViewById(id);
      if (relatedInvoicesSection == null) {
        break missingId;
      }

      id = R.id.total_payment_layout;
      ConstraintLayout totalPaymentLayout = rootView.findViewById(id);
      if (totalPaymentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView.
      return new ActivityPaymentDetailBinding((ScrollView) rootView, amountTv, amountWithoutVatTv,
          fareLabelTv, paymentPaperclipImage, relatedInvoicesCountTv, relatedInvoicesGroup,
          relatedInvoicesRv, relatedInvoicesSection, totalPaymentLayout);
    }
    // For example, if amount_tv and amount_without_vat_tv are found but fare_label_tv is not, id
    // still holds R.id.fare_label_tv and the message ends with a name of the form
    // package:id/fare_label_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller gets either a binding with every view present or this exception, never a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
