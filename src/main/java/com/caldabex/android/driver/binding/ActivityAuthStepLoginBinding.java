/*
 * Wraps the login-step layout, whose root must be a ConstraintLayout, and exposes its phone-entry
 * views as final fields. Both inflate overloads create the view tree and hand its root to bind.
 * bind looks up each required ID under that root and builds the holder only if every lookup
 * succeeds. An instance holds nothing but the view references captured at construction.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class ActivityAuthStepLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText loginEt;

  @NonNull
  public final TextInputLayout loginInputlayout;

  @NonNull
  public final TextView loginProblemBtn;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found under rootView.
   */
  private ActivityAuthStepLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull EditText loginEt,
      @NonNull TextInputLayout loginInputlayout, @NonNull TextView loginProblemBtn,
      @NonNull ImageButton nextButton, @NonNull TextView titleTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.loginEt = loginEt;
    this.loginInputlayout = loginInputlayout;
    this.loginProblemBtn = loginProblemBtn;
    this.nextButton = nextButton;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthStepLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthStepLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The attach is done explicitly below, so attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_auth_step_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthStepLoginBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that failed, so the
    // fixed order of lookups decides which name is reported. For example, with ccp present but
    // login_et absent, the message names login_et and no later IDs are searched.
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }
      id = R.id.login_et;
      EditText loginEt = rootView.findViewById(id);
      if (loginEt == null) {
        break missingId;
      }
      id = R.id.login_inputlayout;
      TextInputLayout loginInputlayout = rootView.findViewById(id);
      if (loginInputlayout == null) {
        break missingId;
      }
      id = R.id.loginProblem_btn;
      TextView loginProblemBtn = rootView.findViewById(id);
      if (loginProblemBtn == null) {
        break missingId;
      }
      id = R.id.next_btn;
      ImageButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }
      // The toolbar must be present for bind to succeed, although no field of the binding exposes
      // it afterwards.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type passes every
      // lookup and only then throws ClassCastException here.
      return new ActivityAuthStepLoginBinding((ConstraintLayout) rootView, ccp,
          loginEt, loginInputlayout, loginProblemBtn, nextButton, titleTv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
