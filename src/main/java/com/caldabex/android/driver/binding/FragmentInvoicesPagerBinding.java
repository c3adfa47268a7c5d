/*
 * Binds the invoices pager layout, a ConstraintLayout root with a BadgedTabLayout and a
 * ViewPager2, to typed final fields. Only the three-argument inflate exists, so callers always
 * pass the parent and say whether to attach. bind checks tablayout before viewpager and throws,
 * naming the first one missing.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.caldabex.android.driver.R;
import com.rahimlis.badgedtablayout.BadgedTabLayout;

public final class FragmentInvoicesPagerBinding implements ViewBinding {
  @NonNull

  private final ConstraintLayout rootView;

  @NonNull
  public final BadgedTabLayout tablayout;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentInvoicesPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgedTabLayout tablayout, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand below; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_invoices_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicesPagerBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return, and id still holds the ID that was not
    // found.
    missingId: {
      id = R.id.tablayout;
      BadgedTabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentInvoicesPagerBinding((ConstraintLayout) rootView, tablayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
