package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * View binding for {@code R.layout.activity_add_driver}.
 */
public final class AddDriverBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final CardView selectContactCardView;

  @NonNull
  public final FloatingActionButton submitFab;

  /**
   * Scroll view, toolbar and the second root argument are required by bind but not stored; only
   * the fields above are kept.
   */
  private AddDriverBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull CoordinatorLayout root,
      @NonNull TextInputLayout firstNameLayout, @NonNull TextInputLayout lastNameLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextInputLayout phoneLayout,
      @NonNull CardView selectContactCardView, @NonNull FloatingActionButton submitFab,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.phoneLayout = phoneLayout;
    this.selectContactCardView = selectContactCardView;
    this.submitFab = submitFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; the view is added below, so
    // bind always gets the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_add_driver, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDriverBinding bind(@NonNull View rootView) {
    // Holds the ID of the last lookup, so the error after the block names the first view that was
    // missing.
    int id;
    // Each null lookup breaks out of this labelled block; the code after it runs only when a
    // required view is absent.
    missingId: {
      id = R.id.ccp;
      CountryCodePicker countryCodePicker = rootView.findViewById(id);
      if (countryCodePicker == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout, or this cast throws ClassCastException
      // instead of the missing-view error.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.firstname_et;
      TextInputLayout firstNameLayout = rootView.findViewById(id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.name_et;
      TextInputLayout lastNameLayout = rootView.findViewById(id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.phone_et;
      TextInputLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.select_contact_cardview;
      CardView selectContactCardView = rootView.findViewById(id);
      if (selectContactCardView == null) {
        break missingId;
      }

      id = R.id.submit_fab;
      FloatingActionButton submitFab = rootView.findViewById(id);
      if (submitFab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new AddDriverBinding((CoordinatorLayout) rootView, countryCodePicker, root,
          firstNameLayout, lastNameLayout, scrollView, phoneLayout, selectContactCardView,
          submitFab, toolbar);
    }
    // Gives the full resource name in "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
