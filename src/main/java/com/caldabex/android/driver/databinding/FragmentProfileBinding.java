/*
 * Declares the data-binding class for the profile layout. It extends ViewDataBinding and holds
 * four @Bindable values: a title, an enabled flag, a User.Company and a User. The getters read the
 * protected fields directly, while the setters are abstract, so the implementing subclass decides
 * what setting a value does to the bound views. inflate goes through
 * ViewDataBinding.inflateInternal with R.layout.fragment_profile.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.context.User;
import com.caldabex.android.driver.view.CtkBlockedAccountButton;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final CtkBlockedAccountButton blockedAccountButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final TextView phoneTv;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected User.Company mStateObject;

  @Bindable
  protected User mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to the ViewDataBinding constructor;
   * the views arrive already found by the caller.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CtkBlockedAccountButton blockedAccountButton, LinearLayout contentContainer,
      Button actionButton, LinearLayout errorContent, TextView nameTv, TextView emailTv,
      TextView phoneTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockedAccountButton = blockedAccountButton;
    this.actionButton = actionButton;
    this.nameTv = nameTv;
    this.emailTv = emailTv;
    this.phoneTv = phoneTv;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Each setter is abstract, so assigning a value has whatever effect the implementing subclass
   * gives it, while the matching getter only reads the stored field.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public User.Company getStateObject() {
    return mStateObject;
  }

  public abstract void setStateObject(@Nullable User.Company stateObject);

  @Nullable
  public User getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable User viewModel);

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so this overload behaves like the deprecated one
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return its binding as a
    // FragmentProfileBinding for R.layout.fragment_profile.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }
}
