package com.caldabex.android.driver.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.view.PathView;
import com.github.florent37.shapeofview.shapes.TriangleView;

/**
 * Holds the views of the offer card layout, whose root must be a ConstraintLayout. Only the views
 * stored as fields are kept. bid_flag, bidGroup, bid_tv, divider, the two linear layouts and
 * triangle are still looked up in bind, so each must exist or binding fails.
 */
public final class OfferCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deliveryDateTv;

  @NonNull
  public final ImageView driverHandlingImage;

  @NonNull
  public final TextView loadTv;

  @NonNull
  public final ImageView tailiftImage;

  @NonNull
  public final PathView pathView;

  @NonNull
  public final TextView pickupDateTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView remainingTimeTv;

  @NonNull
  public final TextView weightTv;

  private OfferCardBinding(@NonNull ConstraintLayout rootView, @NonNull View bidFlag,
      @NonNull Group bidGroup, @NonNull TextView bidTv, @NonNull TextView deliveryDateTv,
      @NonNull View divider, @NonNull ImageView driverHandlingImage, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull TextView loadTv, @NonNull ImageView tailiftImage,
      @NonNull ConstraintLayout rootView_, @NonNull PathView pathView,
      @NonNull TextView pickupDateTv, @NonNull TextView priceTv, @NonNull TextView remainingTimeTv,
      @NonNull TriangleView triangle, @NonNull TextView weightTv) {
    this.rootView = rootView;
    this.deliveryDateTv = deliveryDateTv;
    this.driverHandlingImage = driverHandlingImage;
    this.loadTv = loadTv;
    this.tailiftImage = tailiftImage;
    this.pathView = pathView;
    this.pickupDateTv = pickupDateTv;
    this.priceTv = priceTv;
    this.remainingTimeTv = remainingTimeTv;
    this.weightTv = weightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // id always holds the last id looked up, so the exception below names the first missing view
    // in this order. Reordering the checks changes which name is reported when several are absent.
    missingId: {
      id = R.id.bid_flag;
      View bidFlag = rootView.findViewById(id);
      if (bidFlag == null) {
        break missingId;
      }

      id = R.id.bidGroup;
      Group bidGroup = rootView.findViewById(id);
      if (bidGroup == null) {
        break missingId;
      }

      id = R.id.bid_tv;
      TextView bidTv = rootView.findViewById(id);
      if (bidTv == null) {
        break missingId;
      }

      id = R.id.delivery_date_textview;
      TextView deliveryDateTv = rootView.findViewById(id);
      if (deliveryDateTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.is_driver_handling_imageview;
      ImageView driverHandlingImage = rootView.findViewById(id);
      if (driverHandlingImage == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.load_textview;
      TextView loadTv = rootView.findViewById(id);
      if (loadTv == null) {
        break missingId;
      }

      id = R.id.need_tailift_imageview;
      ImageView tailiftImage = rootView.findViewById(id);
      if (tailiftImage == null) {
        break missingId;
      }

      // This is the root itself, not a lookup, so it has no null check. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view message.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.pathview;
      PathView pathView = rootView.findViewById(id);
      if (pathView == null) {
        break missingId;
      }

      id = R.id.pickup_date_textview;
      TextView pickupDateTv = rootView.findViewById(id);
      if (pickupDateTv == null) {
        break missingId;
      }

      id = R.id.price_textview;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.remaining_time_textview;
      TextView remainingTimeTv = rootView.findViewById(id);
      if (remainingTimeTv == null) {
        break missingId;
      }

      id = R.id.triangle;
      TriangleView triangle = rootView.findViewById(id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.weight_textview;
      TextView weightTv = rootView.findViewById(id);
      if (weightTv == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as rootView_.
      return new OfferCardBinding((ConstraintLayout) rootView, bidFlag, bidGroup, bidTv,
          deliveryDateTv, divider, driverHandlingImage, linearLayout2, linearLayout3, loadTv,
          tailiftImage, rootView_, pathView, pickupDateTv, priceTv, remainingTimeTv, triangle,
          weightTv);
    }
    // Only reached through a break, so id is the view that was not found. getResourceName gives
    // package:type/entry, so the message ends like "<package>:id/pathview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
