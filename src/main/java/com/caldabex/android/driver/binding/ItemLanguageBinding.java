/*
 * Wraps the item_language layout. inflate creates one row with a ConstraintLayout root and calls
 * bind, which finds the flag, the label and the radio button. bind returns a binding holding all
 * three, or throws a NullPointerException naming the first missing id. Only the three-argument
 * inflate is offered.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flagIv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final RadioButton radioBtn;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView flagIv,
      @NonNull TextView labelTv, @NonNull RadioButton radioBtn) {
    this.rootView = rootView;
    this.flagIv = flagIv;
    this.labelTv = labelTv;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so inflate returns the row, not parent. Attaching is
    // done afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.flag_iv;
      ImageView flagIv = rootView.findViewById(id);
      if (flagIv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      RadioButton radioBtn = rootView.findViewById(id);
      if (radioBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException rather than the missing-view exception.
      return new ItemLanguageBinding((ConstraintLayout) rootView, flagIv, labelTv, radioBtn);
    }
    // The message holds the full resource name, e.g. one ending in id/radio_btn when only the
    // radio button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
