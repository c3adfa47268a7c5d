package com.caldabex.android.driver.binding;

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

/**
 * Data-binding class for fragment_profile. The setters are abstract, so a subclass decides how
 * title, enabled, stateObject and viewModel reach the views. All four are nullable, including the
 * Boolean enabled, so a null must be handled there.
 */
public abstract class ProfileBinding extends ViewDataBinding {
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
  protected String title;

  @Bindable
  protected Boolean enabled;

  @Bindable
  protected User.Company stateObject;

  @Bindable
  protected User viewModel;

  /**
   * contentContainer and errorContent are accepted but not kept as fields.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setTitle(@Nullable String title);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setStateObject(@Nullable User.Company stateObject);

  public abstract void setViewModel(@Nullable User viewModel);

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever component is registered as the default with DataBindingUtil, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaching is left to inflateInternal, which passes attachToRoot and root through to the
    // inflater.
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }
}
