/*
 * Declares the binding for the company identity fragment layout. It holds the views a caller uses,
 * keeps the bindable mCompany model, and leaves setCompany to a subclass. Instances come from the
 * static inflate methods, which hand R.layout.fragment_company_identity to
 * ViewDataBinding.inflateInternal; the shorter overload supplies DataBindingUtil's default
 * component.
 */
package com.caldabex.android.driver.binding;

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
import com.caldabex.android.driver.registration.model.CompanyInfo;
import com.caldabex.android.driver.view.CtkCompanyInfoCard;
import com.caldabex.android.driver.view.CtkSearchButton;

/**
 * Base binding for fragment_company_identity. A concrete subclass supplies setCompany and the
 * bind logic.
 */
public abstract class FragmentCompanyIdentityBinding extends ViewDataBinding {
  @NonNull
  public final Button modifyButton;

  @NonNull
  public final CtkCompanyInfoCard companyInfoCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CtkSearchButton searchButton;

  @Bindable
  protected CompanyInfo mCompany;

  protected FragmentCompanyIdentityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button modifyButton, CtkCompanyInfoCard companyInfoCard, TextView searchSectionHint,
      TextView titleText, CtkSearchButton searchButton, View searchStrokeView) {
    // _localFieldCount tells the base class how many observable fields the concrete subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.modifyButton = modifyButton;
    this.companyInfoCard = companyInfoCard;
    this.titleText = titleText;
    this.searchButton = searchButton;
  }

  @NonNull
  public static FragmentCompanyIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompanyIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root. The type argument fixes
    // the return type, so no cast is needed at the call site.
    return ViewDataBinding.<FragmentCompanyIdentityBinding>inflateInternal(inflater, R.layout.fragment_company_identity, root, attachToRoot, component);
  }

  /**
   * Returns null until a subclass stores a model in mCompany.
   */
  @Nullable
  public CompanyInfo getCompany() {
    return mCompany;
  }

  public abstract void setCompany(@Nullable CompanyInfo formModel);
}
