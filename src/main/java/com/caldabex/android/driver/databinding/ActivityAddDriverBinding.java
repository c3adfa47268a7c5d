/*
 * Wraps the activity_add_driver layout, whose root is a CoordinatorLayout. inflate creates the
 * tree and calls bind, which checks eight ids in a fixed order and takes the root itself as the
 * root view. bind then builds the binding, or throws a NullPointerException naming the first
 * missing id. Public fields cover the country picker, the three text input layouts, the contact
 * card and the submit button. The scroll view and the toolbar must exist but are not stored.
 */
package com.caldabex.android.driver.databinding;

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
public final class ActivityAddDriverBinding implements ViewBinding {
  /**
   * The same object as the constructor's root argument, since both come from casting the layout
   * root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  /**
   * A TextInputLayout wrapper, not the text field itself; the typed text is read through its
   * EditText child, e.g. via getEditText().
   */
  @NonNull
  public final TextInputLayout firstnameEt;

  @NonNull
  public final TextInputLayout nameEt;

  @NonNull
  public final TextInputLayout phoneEt;

  @NonNull
  public final CardView selectContactCardview;

  @NonNull
  public final FloatingActionButton submitFab;

  /**
   * root is the same object as rootView, and scrollView and toolbar are accepted without being
   * kept in fields.
   */
  private ActivityAddDriverBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull CoordinatorLayout root,
      @NonNull TextInputLayout firstnameEt, @NonNull TextInputLayout nameEt,
      @NonNull NestedScrollView scrollView, @NonNull TextInputLayout phoneEt,
      @NonNull CardView selectContactCardview, @NonNull FloatingActionButton submitFab,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.firstnameEt = firstnameEt;
    this.nameEt = nameEt;
    this.phoneEt = phoneEt;
    this.selectContactCardview = selectContactCardview;
    this.submitFab = submitFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate hands back the inflated CoordinatorLayout rather than parent, so
    // bind always sees the layout root. Attaching is done by hand afterwards, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_add_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDriverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, so it can never be the missing id. A root that
      // is not a CoordinatorLayout throws ClassCastException here, after ccp was found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.firstname_et;
      TextInputLayout firstnameEt = rootView.findViewById(id);
      if (firstnameEt == null) {
        break missingId;
      }

      id = R.id.name_et;
      TextInputLayout nameEt = rootView.findViewById(id);
      if (nameEt == null) {
        break missingId;
      }

      // The layout id nsv backs the scrollView parameter, so an exception naming nsv refers to
      // this scroll view.
      id = R.id.nsv;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.phone_et;
      TextInputLayout phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.select_contact_cardview;
      CardView selectContactCardview = rootView.findViewById(id);
      if (selectContactCardview == null) {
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

      return new ActivityAddDriverBinding((CoordinatorLayout) rootView, ccp, root,
          firstnameEt, nameEt, scrollView, phoneEt, selectContactCardview,
          submitFab, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
