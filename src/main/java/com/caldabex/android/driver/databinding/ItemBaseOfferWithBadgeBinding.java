/*
 * Binds item_base_offer_with_badge: bind requires a badge TextView and an included offer card,
 * wraps the card in an OfferCardBinding, and throws naming the first missing id; inflate inflates
 * and defers to bind.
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
import com.caldabex.android.driver.binding.OfferCardBinding;

public final class ItemBaseOfferWithBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeLabel;

  /**
   * The OfferCardBinding arrives here but is not kept, so callers cannot reach the card's views
   * through this binding; only badgeLabel is exposed.
   */
  private ItemBaseOfferWithBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeLabel, @NonNull OfferCardBinding include) {
    this.rootView = rootView;
    this.badgeLabel = badgeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseOfferWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_base_offer_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseOfferWithBadgeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.badge_label;
      TextView badgeLabel = rootView.findViewById(id);
      if (badgeLabel == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the include is confirmed present; any exception from OfferCardBinding.bind
      // propagates out of this method uncaught.
      OfferCardBinding binding_include = OfferCardBinding.bind(include);

      return new ItemBaseOfferWithBadgeBinding((ConstraintLayout) rootView, badgeLabel,
          binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
