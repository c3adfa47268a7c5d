/*
 * Wraps the item_country layout. inflate creates one row and calls bind, which finds the badge,
 * the chevron, the country name and the flag by id. bind returns a binding that keeps all four, or
 * throws a NullPointerException naming the first missing id. Only the three-argument inflate
 * exists here, so every caller passes a parent, which may be null, and an attach flag.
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
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeTv;

  @NonNull
  public final ImageView chevronIv;

  @NonNull
  public final TextView countryTv;

  @NonNull
  public final ImageView flagIv;

  private ItemCountryBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeTv,
      @NonNull ImageView chevronIv, @NonNull TextView countryTv, @NonNull ImageView flagIv) {
    this.rootView = rootView;
    this.badgeTv = badgeTv;
    this.chevronIv = chevronIv;
    this.countryTv = countryTv;
    this.flagIv = flagIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the row take layout params from parent while inflate
    // still returns the row itself. With attachToParent true the row is added by hand, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order badge_tv, chevron_iv, country_tv, flag_iv decides which id the exception
    // names when more than one is missing.
    missingId: {
      id = R.id.badge_tv;
      TextView badgeTv = rootView.findViewById(id);
      if (badgeTv == null) {
        break missingId;
      }

      id = R.id.chevron_iv;
      ImageView chevronIv = rootView.findViewById(id);
      if (chevronIv == null) {
        break missingId;
      }

      id = R.id.country_tv;
      TextView countryTv = rootView.findViewById(id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.flag_iv;
      ImageView flagIv = rootView.findViewById(id);
      if (flagIv == null) {
        break missingId;
      }

      return new ItemCountryBinding((LinearLayout) rootView, badgeTv, chevronIv, countryTv, flagIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
