/*
 * Declares the data-binding base for fragment_user_details: it exposes the country picker, three
 * text inputs and the next button, and leaves setModel to the generated subclass. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with this layout id, which returns the binding
 * for it.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.registration.model.RegistrationUser;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public abstract class FragmentUserDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CountryCodePicker ccpPhone;

  @NonNull
  public final TextInputLayout firstNameInput;

  @NonNull
  public final TextInputLayout lastNameInput;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputLayout phoneInput;

  @Bindable
  protected RegistrationUser mModel;

  /**
   * label and view3 are accepted but not stored, so no field gives access to them;
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected FragmentUserDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountryCodePicker ccpPhone, TextInputLayout firstNameInput, TextInputLayout lastNameInput,
      Button nextButton, TextInputLayout phoneInput, TextView label, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccpPhone = ccpPhone;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.nextButton = nextButton;
    this.phoneInput = phoneInput;
  }

  public abstract void setModel(@Nullable RegistrationUser model);

  /**
   * Returns mModel, which is null until a subclass stores a model.
   */
  @Nullable
  public RegistrationUser getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the process-wide default binding component, which is null unless one was registered
    // through DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id is fixed here, so the returned binding always belongs to
    // fragment_user_details.
    return ViewDataBinding.<FragmentUserDetailsBinding>inflateInternal(inflater, R.layout.fragment_user_details, parent, attachToParent, component);
  }
}
