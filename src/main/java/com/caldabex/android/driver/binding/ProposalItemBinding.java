/*
 * Binds the views of the item_proposal layout, whose root is a ConstraintLayout, exposing several
 * text views, an expiry Group and a PathView. inflate builds the layout from resources and hands
 * it to bind. bind looks up ten children by id in a fixed order and throws a NullPointerException
 * naming the first one missing. Callers that already hold an inflated view can call bind directly
 * and skip inflate.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.view.PathView;

public final class ProposalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deliveryTv;

  @NonNull
  public final Group expiryGroup;

  @NonNull
  public final TextView expiryTv;

  @NonNull
  public final PathView pathview;

  @NonNull
  public final TextView pickupTv;

  @NonNull
  public final TextView priceTv;

  private ProposalItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deliveryTv,
      @NonNull Group expiryGroup, @NonNull TextView expiryLabelTv, @NonNull TextView expiryTv,
      @NonNull View notclickableBg, @NonNull PathView pathview, @NonNull TextView pickupTv,
      @NonNull TextView priceTv, @NonNull View separator, @NonNull TextView stateTextview) {
    this.rootView = rootView;
    this.deliveryTv = deliveryTv;
    this.expiryGroup = expiryGroup;
    this.expiryTv = expiryTv;
    this.pathview = pathview;
    this.pickupTv = pickupTv;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the root is then
   * added to it directly.
   */
  @NonNull
  public static ProposalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the parent's layout params apply to
    // the root without adding it yet; whether to attach is decided just below.
    View root = inflater.inflate(R.layout.item_proposal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ProposalItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break jumps past the return with id left at the failing lookup; for example, if price_tv
    // is absent after the first seven lookups succeed, id is R.id.price_tv.
    missingId: {
      id = R.id.delivery_tv;
      TextView deliveryTv = rootView.findViewById(id);
      if (deliveryTv == null) {
        break missingId;
      }

      id = R.id.expiry_group;
      Group expiryGroup = rootView.findViewById(id);
      if (expiryGroup == null) {
        break missingId;
      }

      id = R.id.expiry_label_tv;
      TextView expiryLabelTv = rootView.findViewById(id);
      if (expiryLabelTv == null) {
        break missingId;
      }

      id = R.id.expiry_tv;
      TextView expiryTv = rootView.findViewById(id);
      if (expiryTv == null) {
        break missingId;
      }

      id = R.id.notclickable_bg;
      View notclickableBg = rootView.findViewById(id);
      if (notclickableBg == null) {
        break missingId;
      }

      id = R.id.pathview;
      PathView pathview = rootView.findViewById(id);
      if (pathview == null) {
        break missingId;
      }

      id = R.id.pickup_tv;
      TextView pickupTv = rootView.findViewById(id);
      if (pickupTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.state_textview;
      TextView stateTextview = rootView.findViewById(id);
      if (stateTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ProposalItemBinding((ConstraintLayout) rootView, deliveryTv, expiryGroup,
          expiryLabelTv, expiryTv, notclickableBg, pathview, pickupTv, priceTv, separator,
          stateTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
