/*
 * Wraps the activity_invoice_detail layout, whose root is a ScrollView. inflate creates the tree
 * and passes its root to bind. bind looks up fourteen views by id in a fixed order and wraps the
 * included invoice view in an ItemBillingInvoiceBinding. It then builds the binding, or throws a
 * NullPointerException naming the first id that was missing. Only nine of those views become
 * public fields; the other five must still exist for bind to succeed.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityInvoiceDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds a binding rather than a view: bind wraps the included layout's root, so its children are
   * reached through this object's own fields.
   */
  @NonNull
  public final ItemBillingInvoiceBinding invoiceView;

  @NonNull
  public final TextView missionAmountTv;

  @NonNull
  public final TextView missionAmountVatIncludedTv;

  @NonNull
  public final TextView missionFromToTv;

  @NonNull
  public final TextView missionRefTv;

  @NonNull
  public final TextView relatedInvoicesCountTv;

  /**
   * A ConstraintLayout Group applies its visibility to each view it references in the layout, so
   * one field controls several views.
   */
  @NonNull
  public final Group relatedInvoicesGroup;

  @NonNull
  public final RecyclerView relatedInvoicesRv;

  @NonNull
  public final Button showMissionDetailBtn;

  /**
   * Takes every looked-up view in lookup order, but bottomView, invoicePaperclipImage,
   * relatedInvoicesSection, separator and triangleIv are not stored.
   */
  private ActivityInvoiceDetailBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout bottomView, @NonNull ImageView invoicePaperclipImage,
      @NonNull ItemBillingInvoiceBinding invoiceView, @NonNull TextView missionAmountTv,
      @NonNull TextView missionAmountVatIncludedTv, @NonNull TextView missionFromToTv,
      @NonNull TextView missionRefTv, @NonNull TextView relatedInvoicesCountTv,
      @NonNull Group relatedInvoicesGroup, @NonNull RecyclerView relatedInvoicesRv,
      @NonNull TextView relatedInvoicesSection, @NonNull View separator,
      @NonNull Button showMissionDetailBtn, @NonNull ImageView triangleIv) {
    this.rootView = rootView;
    this.invoiceView = invoiceView;
    this.missionAmountTv = missionAmountTv;
    this.missionAmountVatIncludedTv = missionAmountVatIncludedTv;
    this.missionFromToTv = missionFromToTv;
    this.missionRefTv = missionRefTv;
    this.relatedInvoicesCountTv = relatedInvoicesCountTv;
    this.relatedInvoicesGroup = relatedInvoicesGroup;
    this.relatedInvoicesRv = relatedInvoicesRv;
    this.showMissionDetailBtn = showMissionDetailBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root rather than parent, so bind gets the
    // ScrollView. Attaching happens afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_invoice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order of this block, so when several views are missing the exception
    // names the earliest one, e.g. bottomView before triangle_iv. At each break, id holds the id
    // of the lookup that just failed.
    missingId: {
      id = R.id.bottomView;
      ConstraintLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.invoice_paperclip_image;
      ImageView invoicePaperclipImage = rootView.findViewById(id);
      if (invoicePaperclipImage == null) {
        break missingId;
      }

      id = R.id.invoice_view;
      // The include is looked up as a plain View by its root id. Its children are then resolved by
      // ItemBillingInvoiceBinding.bind on the next step, before the remaining lookups in this
      // method run.
      View invoiceView = rootView.findViewById(id);
      if (invoiceView == null) {
        break missingId;
      }
      ItemBillingInvoiceBinding binding_invoiceView = ItemBillingInvoiceBinding.bind(invoiceView);

      id = R.id.mission_amount_tv;
      TextView missionAmountTv = rootView.findViewById(id);
      if (missionAmountTv == null) {
        break missingId;
      }

      id = R.id.mission_amount_vat_included_tv;
      TextView missionAmountVatIncludedTv = rootView.findViewById(id);
      if (missionAmountVatIncludedTv == null) {
        break missingId;
      }

      id = R.id.mission_from_to_tv;
      TextView missionFromToTv = rootView.findViewById(id);
      if (missionFromToTv == null) {
        break missingId;
      }

      id = R.id.mission_ref_tv;
      TextView missionRefTv = rootView.findViewById(id);
      if (missionRefTv == null) {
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

      // separator is typed as a bare View, so any widget class under that id satisfies the lookup.
      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.show_mission_detail_btn;
      Button showMissionDetailBtn = rootView.findViewById(id);
      if (showMissionDetailBtn == null) {
        break missingId;
      }

      id = R.id.triangle_iv;
      ImageView triangleIv = rootView.findViewById(id);
      if (triangleIv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView; another root type throws
      // ClassCastException even when every id was found.
      return new ActivityInvoiceDetailBinding((ScrollView) rootView, bottomView, invoicePaperclipImage,
          binding_invoiceView, missionAmountTv, missionAmountVatIncludedTv, missionFromToTv,
          missionRefTv, relatedInvoicesCountTv, relatedInvoicesGroup, relatedInvoicesRv,
          relatedInvoicesSection, separator, showMissionDetailBtn, triangleIv);
    }
    // getResourceName turns the numeric id back into its full resource name (package, type and
    // entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
