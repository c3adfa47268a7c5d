/*
 * Declares the data-binding base for fragment_create_account. It holds the registration form's
 * three text inputs, two checkboxes, a terms text, the submit button and the refresh container as
 * final fields, filled by the protected constructor. A RegistrationUser model sits in the
 * protected bindable field mModel, which getModel returns and which stays null until set.
 * Instances come from inflateInternal with R.layout.fragment_create_account, which creates the
 * generated subclass.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.registration.model.RegistrationUser;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentCreateAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox conditionsCheckbox;

  @NonNull
  public final TextView conditionsTv;

  @NonNull
  public final TextInputLayout confirmPasswordInput;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final AppCompatCheckBox isProfessionalCheckbox;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Starts as null; getModel returns whatever is stored here.
   */
  @Bindable
  protected RegistrationUser mModel;

  /**
   * This String field is separate from the TextView constructor parameter also called label, which
   * the constructor does not assign.
   */
  @Bindable
  protected String label;

  /**
   * Each view argument goes to the field of the same name except label and view3, which are
   * accepted but not assigned.
   */
  protected FragmentCreateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox conditionsCheckbox, TextView conditionsTv, TextInputLayout confirmPasswordInput,
      TextInputLayout emailInput, AppCompatCheckBox isProfessionalCheckbox, Button submitButton,
      TextInputLayout passwordInput, TextView label, View view3, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conditionsCheckbox = conditionsCheckbox;
    this.conditionsTv = conditionsTv;
    this.confirmPasswordInput = confirmPasswordInput;
    this.emailInput = emailInput;
    this.isProfessionalCheckbox = isProfessionalCheckbox;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setModel(@Nullable RegistrationUser model);

  @Nullable
  public RegistrationUser getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the process-wide default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Builds the generated subclass for R.layout.fragment_create_account and returns it typed as
    // this base class.
    return ViewDataBinding.<FragmentCreateAccountBinding>inflateInternal(inflater, R.layout.fragment_create_account, parent, attachToParent, component);
  }
}
