/*
 * Wraps the billing screen's layout, whose root is a NestedScrollView, and exposes its text views,
 * two RecyclerViews, layout containers, two TriangleView shapes and an included panel as an
 * ExpansionPanelBinding. inflate builds the view tree from R.layout.fragment_mission_billing and
 * hands it to bind. bind looks up each required ID under the root in a fixed order and either
 * returns a fully populated instance or throws, naming the first ID it could not find.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.binding.ExpansionPanelBinding;
import io.github.florent37.shapeofview.shapes.TriangleView;

public final class FragmentMissionBillingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView amountWithoutVatTv;

  @NonNull
  public final ExpansionPanelBinding bePaidInfo;

  @NonNull
  public final TextView fareWithoutVatTv;

  @NonNull
  public final RecyclerView invoicesRv;

  @NonNull
  public final RecyclerView linesRv;

  @NonNull
  public final TextView missiondetailBillingInvoiceTv;

  @NonNull
  public final ConstraintLayout totalPaymentLayout;

  @NonNull
  public final TriangleView triangleView;

  @NonNull
  public final TriangleView triangleViewWhite;

  @NonNull
  public final LinearLayout yourFareLayout;

  private FragmentMissionBillingBinding(@NonNull NestedScrollView rootView, @NonNull TextView amountTv,
      @NonNull TextView amountWithoutVatTv,
      @NonNull ExpansionPanelBinding bePaidInfo,
      @NonNull TextView fareLabelTv, @NonNull TextView fareWithoutVatTv,
      @NonNull RecyclerView invoicesRv, @NonNull RecyclerView linesRv,
      @NonNull TextView missiondetailBillingInvoiceTv,
      @NonNull ConstraintLayout totalPaymentLayout, @NonNull TriangleView triangleView,
      @NonNull TriangleView triangleViewWhite, @NonNull LinearLayout yourFareLayout) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.amountWithoutVatTv = amountWithoutVatTv;
    this.bePaidInfo = bePaidInfo;
    this.fareWithoutVatTv = fareWithoutVatTv;
    this.invoicesRv = invoicesRv;
    this.linesRv = linesRv;
    this.missiondetailBillingInvoiceTv = missiondetailBillingInvoiceTv;
    this.totalPaymentLayout = totalPaymentLayout;
    this.triangleView = triangleView;
    this.triangleViewWhite = triangleViewWhite;
    this.yourFareLayout = yourFareLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but attach is
    // false here and attaching happens below only when asked; parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mission_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionBillingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break, while
    // id still holds the resource ID being searched at that moment.
    missingId: {
      // id is set before each lookup so that it names the view that failed; for example, if
      // amount_tv is found but amount_without_vat_tv is not, the break leaves id at
      // R.id.amount_without_vat_tv and the message names that entry.
      id = R.id.amount_tv;
      TextView amountTv = (TextView) rootView.findViewById(id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.amount_without_vat_tv;
      TextView amountWithoutVatTv = (TextView) rootView.findViewById(id);
      if (amountWithoutVatTv == null) {
        break missingId;
      }

      id = R.id.be_paid_info;
      View bePaidInfo = rootView.findViewById(id);
      if (bePaidInfo == null) {
        break missingId;
      }
      // The included panel is found as a plain View and wrapped only after the null check, so
      // ExpansionPanelBinding.bind is not handed null.
      ExpansionPanelBinding binding_bePaidInfo = ExpansionPanelBinding.bind(bePaidInfo);

      id = R.id.fare_label_tv;
      TextView fareLabelTv = (TextView) rootView.findViewById(id);
      if (fareLabelTv == null) {
        break missingId;
      }

      id = R.id.fare_without_vat_tv;
      TextView fareWithoutVatTv = (TextView) rootView.findViewById(id);
      if (fareWithoutVatTv == null) {
        break missingId;
      }

      id = R.id.invoices_rv;
      RecyclerView invoicesRv = (RecyclerView) rootView.findViewById(id);
      if (invoicesRv == null) {
        break missingId;
      }

      id = R.id.lines_rv;
      RecyclerView linesRv = (RecyclerView) rootView.findViewById(id);
      if (linesRv == null) {
        break missingId;
      }

      id = R.id.missiondetail_billing_invoice_tv;
      TextView missiondetailBillingInvoiceTv = (TextView) rootView.findViewById(id);
      if (missiondetailBillingInvoiceTv == null) {
        break missingId;
      }

      id = R.id.total_payment_layout;
      ConstraintLayout totalPaymentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (totalPaymentLayout == null) {
        break missingId;
      }

      id = R.id.triangle_view;
      TriangleView triangleView = (TriangleView) rootView.findViewById(id);
      if (triangleView == null) {
        break missingId;
      }

      id = R.id.triangle_view_white;
      TriangleView triangleViewWhite = (TriangleView) rootView.findViewById(id);
      if (triangleViewWhite == null) {
        break missingId;
      }

      id = R.id.your_fare_layout;
      LinearLayout yourFareLayout = (LinearLayout) rootView.findViewById(id);
      if (yourFareLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new FragmentMissionBillingBinding((NestedScrollView) rootView, amountTv, amountWithoutVatTv,
          binding_bePaidInfo, fareLabelTv, fareWithoutVatTv, invoicesRv, linesRv,
          missiondetailBillingInvoiceTv, totalPaymentLayout, triangleView, triangleViewWhite,
          yourFareLayout);
    }
    // Turns the numeric ID into its resource name so the exception text is readable; this runs
    // only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
