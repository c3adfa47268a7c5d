/*
 * Binds a view that is itself a LinearLayout and has no child lookups, so getRoot simply returns
 * the view that bind received.
 */
package com.caldabex.android.driver.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LinearLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new LinearLayoutBinding((LinearLayout) rootView);
  }
}
