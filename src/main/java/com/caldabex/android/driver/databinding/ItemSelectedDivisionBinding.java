/*
 * Binds item_selected_division, a LinearLayout row with a count text, an icon and a label; bind
 * finds the three by id in that order and throws naming the first one missing, and inflate
 * inflates then defers to bind.
 */
package com.caldabex.android.driver.databinding;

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

public final class ItemSelectedDivisionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from id icon_iv.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelTv;

  /**
   * countTv is required by bind but not stored, so the count text cannot be reached through this
   * binding.
   */
  private ItemSelectedDivisionBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv,
      @NonNull ImageView icon, @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.icon = icon;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_selected_division, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedDivisionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_tv;
      // The explicit casts fail with ClassCastException if an id sits on a view of a different
      // type.
      TextView countTv = (TextView) rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = (TextView) rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ItemSelectedDivisionBinding((LinearLayout) rootView, countTv, icon, labelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
