/*
 * Abstract data-binding base for the edit-company form. It holds the form's text inputs, the
 * country-code picker, the header, the save button and a bindable CompanyInfo variable. getCompany
 * only returns mCompany, so it reflects whatever the concrete subclass's setCompany stores there.
 * inflate goes through ViewDataBinding.inflateInternal with a binding component and never attaches
 * the result to a parent.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.registration.model.CompanyInfo;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public abstract class ActivityEditCompanyBinding extends ViewDataBinding {

    /**
     * The component, the root and _localFieldCount go straight to ViewDataBinding. The view
     * arguments fill the public final fields declared below.
     */
    protected ActivityEditCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount
                                 , TextInputLayout addressInput
                                 , CountryCodePicker ccp
                                 , TextInputLayout cityInput
                                 , ConstraintLayout formLayout
                                 , TextView headerTitleTv
                                 , Button saveButton
                                 , TextInputLayout nameInput
                                 , ImageView vatInputEndIconImageView
                                 , TextInputLayout zipInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressInput = addressInput;
        this.ccp = ccp;
        this.cityInput = cityInput;
        this.formLayout = formLayout;
        this.headerTitleTv = headerTitleTv;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.zipInput = zipInput;
    }

    @NonNull
    public final TextInputLayout addressInput;

    @NonNull
    public final TextInputLayout cityInput;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final TextView headerTitleTv;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextInputLayout nameInput;

    @NonNull
    public final TextInputLayout zipInput;

    @NonNull
    public final CountryCodePicker ccp;

    /**
     * The result may be null, as the annotation allows, for example before any company has been
     * set.
     */
    @Nullable
    public CompanyInfo getCompany() {
        return mCompany;
    }

    /**
     * This is abstract, so the concrete binding decides how the new value reaches mCompany and the
     * views.
     */
    public abstract void setCompany(@Nullable CompanyInfo company);

    @Bindable
    protected CompanyInfo mCompany;

    @NonNull
    public static ActivityEditCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEditCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated layout is never attached to a container;
        // the component argument is forwarded unchanged.
        return ViewDataBinding.<ActivityEditCompanyBinding>inflateInternal(inflater, R.layout.activity_edit_company, null, false, component);
    }
}
