/*
 * Binds an already inflated offer card view. `bind` looks up each required child by id in a fixed
 * order and either builds a holder or throws, naming the first id not found. The holder keeps the
 * root ConstraintLayout and the public text, image and PathView fields. The other views it looks
 * up (bid views, divider, linear layouts, triangle) are checked but not kept. There is no inflate
 * method, so callers inflate the layout themselves and pass its root.
 */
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
import io.github.florent37.shapeofview.shapes.TriangleView;

public final class OfferCardBinding implements ViewBinding {
  /**
   * Same object as the view passed to `bind`, cast to ConstraintLayout; returned by `getRoot`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public view fields are set once in the constructor and never reassigned, each pointing at a
   * child found under the root.
   */
  @NonNull
  public final TextView deliveryDateTextview;

  @NonNull
  public final ImageView isDriverHandlingImageview;

  @NonNull
  public final TextView loadTextview;

  @NonNull
  public final ImageView needTailiftImageview;

  @NonNull
  public final PathView pathview;

  @NonNull
  public final TextView pickupDateTextview;

  @NonNull
  public final TextView priceTextview;

  @NonNull
  public final TextView remainingTimeTextview;

  @NonNull
  public final TextView weightTextview;

  /**
   * Receives every view `bind` found, plus the root twice (rootView and rootView_), but stores
   * only the root and the public fields; the bid views, divider, linear layouts and triangle are
   * dropped after the call.
   */
  private OfferCardBinding(@NonNull ConstraintLayout rootView, @NonNull View bidFlag,
      @NonNull Group bidGroup, @NonNull TextView bidTv, @NonNull TextView deliveryDateTextview,
      @NonNull View divider, @NonNull ImageView isDriverHandlingImageview, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull TextView loadTextview, @NonNull ImageView needTailiftImageview,
      @NonNull ConstraintLayout rootView_, @NonNull PathView pathview,
      @NonNull TextView pickupDateTextview, @NonNull TextView priceTextview, @NonNull TextView remainingTimeTextview,
      @NonNull TriangleView triangle, @NonNull TextView weightTextview) {
    this.rootView = rootView;
    this.deliveryDateTextview = deliveryDateTextview;
    this.isDriverHandlingImageview = isDriverHandlingImageview;
    this.loadTextview = loadTextview;
    this.needTailiftImageview = needTailiftImageview;
    this.pathview = pathview;
    this.pickupDateTextview = pickupDateTextview;
    this.priceTextview = priceTextview;
    this.remainingTimeTextview = remainingTimeTextview;
    this.weightTextview = weightTextview;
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
    // id always holds the resource id of the lookup in progress, so a null result breaks out with
    // that id still set. For example, if bid_tv is absent, bid_flag and bidGroup pass, id is
    // R.id.bid_tv, and the exception names that entry.
    missingId: {
      id = R.id.bid_flag;
      View bidFlag = rootView.findViewById(id);
      if (bidFlag == null) {
        break missingId;
      }

      id = R.id.bidGroup;
      // Each findViewById result is cast to the declared type, so a view with the right id but a
      // different class throws ClassCastException instead of reaching the missing-view path.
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
      TextView deliveryDateTextview = rootView.findViewById(id);
      if (deliveryDateTextview == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.is_driver_handling_imageview;
      ImageView isDriverHandlingImageview = rootView.findViewById(id);
      if (isDriverHandlingImageview == null) {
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
      TextView loadTextview = rootView.findViewById(id);
      if (loadTextview == null) {
        break missingId;
      }

      id = R.id.need_tailift_imageview;
      ImageView needTailiftImageview = rootView.findViewById(id);
      if (needTailiftImageview == null) {
        break missingId;
      }

      // This cast runs before the pathview lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException even if all later views are missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.pathview;
      PathView pathview = rootView.findViewById(id);
      if (pathview == null) {
        break missingId;
      }

      id = R.id.pickup_date_textview;
      TextView pickupDateTextview = rootView.findViewById(id);
      if (pickupDateTextview == null) {
        break missingId;
      }

      id = R.id.price_textview;
      TextView priceTextview = rootView.findViewById(id);
      if (priceTextview == null) {
        break missingId;
      }

      id = R.id.remaining_time_textview;
      TextView remainingTimeTextview = rootView.findViewById(id);
      if (remainingTimeTextview == null) {
        break missingId;
      }

      id = R.id.triangle;
      TriangleView triangle = rootView.findViewById(id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.weight_textview;
      TextView weightTextview = rootView.findViewById(id);
      if (weightTextview == null) {
        break missingId;
      }

      return new OfferCardBinding((ConstraintLayout) rootView, bidFlag, bidGroup, bidTv,
          deliveryDateTextview, divider, isDriverHandlingImageview, linearLayout2, linearLayout3, loadTextview,
          needTailiftImageview, rootView_, pathview, pickupDateTextview, priceTextview, remainingTimeTextview, triangle,
          weightTextview);
    }
    // getResourceName returns the full package:type/entry form of the id; only the first missing
    // view is reported, since the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
