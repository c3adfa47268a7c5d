/*
 * Binds a layout whose LinearLayout root must contain a FrameLayout with id frames. bind checks
 * that the frame exists and then keeps only the root. Callers use inflate, which inflates the
 * layout without attaching it, adds it to the parent when asked, and calls bind.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class ActivityInvoicesPaymentsSwitcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * frames must exist for bind to succeed, but no field keeps it, so callers find it again through
   * getRoot().
   */
  private ActivityInvoicesPaymentsSwitcherBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frames) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoicesPaymentsSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here plus the manual addView means the returned root is always the LinearLayout
    // itself.
    View root = inflater.inflate(R.layout.activity_invoices_payments_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoicesPaymentsSwitcherBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.frames;
      FrameLayout frames = rootView.findViewById(id);
      if (frames == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ActivityInvoicesPaymentsSwitcherBinding((LinearLayout) rootView, frames);
    }
    // frames is the only id checked, so this message can only name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
