/*
 * Two-way binds a CompanyInfo to a company edit form. setCompany stores the model and sets dirty
 * bit 0x1. executeBindings then copies the name, street, postal code and city into four
 * TextInputEditText fields, shows formLayout only when the name is blank or the address is
 * incomplete, and picks the header text. On the invalidate-all pass (bit 0x2) it also attaches one
 * InverseBindingListener per field, and each listener writes that field's text back into mCompany
 * or its Address. The listeners read mCompany when an edit happens, so a later setCompany
 * redirects edits without reattaching them.
 */
package com.caldabex.android.driver.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.databinding.ActivityEditCompanyBinding;

public class CompanyIdentityBindingImpl extends ActivityEditCompanyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 13 of the bindings array are views found by these ids. Slots 0 to 6 are the
        // root and the bound views that the constructor casts.
        sViewsWithIds.put(R.id.name_input, 7);
        sViewsWithIds.put(R.id.address_input, 8);
        sViewsWithIds.put(R.id.zip_input, 9);
        sViewsWithIds.put(R.id.city_input, 10);
        sViewsWithIds.put(R.id.ccp, 11);
        sViewsWithIds.put(R.id.warning_iv, 12);
        sViewsWithIds.put(R.id.modify_btn, 13);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText nameInput2;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText addressInput2;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText zipInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText cityInput;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nameChangedListener = new androidx.databinding.InverseBindingListener() {
        // Reads the name field's text and passes it to setName on whatever model mCompany holds at
        // that moment. When mCompany is null the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of company.name
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput2);
            // company != null
            boolean companyJavaLangObjectNull = false;
            com.caldabex.android.driver.registration.model.CompanyInfo company = mCompany;

            companyJavaLangObjectNull = (company) != (null);
            if (companyJavaLangObjectNull) {
                company.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes the address field's text through Address.setStreet. The edit is dropped unless both
     * mCompany and its Address are non-null; no Address is created here.
     */
    private androidx.databinding.InverseBindingListener addressChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of company.address.line1
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressInput2);
            com.caldabex.android.driver.registration.model.CompanyInfo company = mCompany;
            // company.address != null
            boolean companyAddressJavaLangObjectNull = false;
            // company != null
            boolean companyJavaLangObjectNull = false;
            com.caldabex.android.driver.registration.model.Address companyAddress = null;

            companyJavaLangObjectNull = (company) != (null);
            if (companyJavaLangObjectNull) {
                companyAddress = company.getAddress();

                companyAddressJavaLangObjectNull = (companyAddress) != (null);
                if (companyAddressJavaLangObjectNull) {
                    companyAddress.setStreet(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Uses the same two null guards as the address listener, but writes through setPostalCode.
     */
    private androidx.databinding.InverseBindingListener zipChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of company.address.zipCode
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(zipInput);
            com.caldabex.android.driver.registration.model.CompanyInfo company = mCompany;
            // company.address != null
            boolean companyAddressJavaLangObjectNull = false;
            // company != null
            boolean companyJavaLangObjectNull = false;
            com.caldabex.android.driver.registration.model.Address companyAddress = null;

            companyJavaLangObjectNull = (company) != (null);
            if (companyJavaLangObjectNull) {
                companyAddress = company.getAddress();

                companyAddressJavaLangObjectNull = (companyAddress) != (null);
                if (companyAddressJavaLangObjectNull) {
                    companyAddress.setPostalCode(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Uses the same two null guards, but writes the city field's text through setCity.
     */
    private androidx.databinding.InverseBindingListener cityChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of company.address.city
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cityInput);
            // company != null
            boolean companyJavaLangObjectNull = false;
            // company.address != null
            boolean companyAddressJavaLangObjectNull = false;
            com.caldabex.android.driver.registration.model.CompanyInfo company = mCompany;
            com.caldabex.android.driver.registration.model.Address companyAddress = null;

            companyJavaLangObjectNull = (company) != (null);
            if (companyJavaLangObjectNull) {
                companyAddress = company.getAddress();

                companyAddressJavaLangObjectNull = (companyAddress) != (null);
                if (companyAddressJavaLangObjectNull) {
                    companyAddress.setCity(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public CompanyIdentityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array with the layout's views before the private constructor
        // casts them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CompanyIdentityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.hbb20.CountryCodePicker) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.formLayout.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameInput2 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.nameInput2.setTag(null);
        this.addressInput2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.addressInput2.setTag(null);
        this.zipInput = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.zipInput.setTag(null);
        this.cityInput = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.cityInput.setTag(null);
        this.headerTitleTv.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x2, so the first pass both fills the fields and attaches the four text
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns, not ORs. The all-ones start value becomes 0x2, which passes both the
                // 0x3 value mask and the 0x2 listener mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll call until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setCompany((com.caldabex.android.driver.registration.model.CompanyInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCompany(@Nullable com.caldabex.android.driver.registration.model.CompanyInfo Company) {
        // The field is written before the bit is set, so the scheduled pass reads the new model,
        // and the listeners write into it straight away.
        this.mCompany = Company;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes zero observed fields, so no field change ever triggers a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock means a setCompany call made during
        // this pass sets a bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldabex.android.driver.registration.model.CompanyInfo company = mCompany;
        int booleanBooleanViewGONEVISIBLE = 0;
        java.lang.String stringTitleTvResourcesGetStringPartialInfoVatNotFoundMessage = null;
        boolean companyPartialInfo = false;
        java.lang.String companyAddressLine1 = null;
        java.lang.String companyAddressZipCode = null;
        java.lang.String companyName = null;
        com.caldabex.android.driver.registration.model.Address companyAddress = null;
        java.lang.String companyAddressCity = null;
        boolean companyVatNotFound = false;

        // Runs for a new model (0x1) or for invalidate-all (0x2). With a null company every string
        // stays null and both booleans stay false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (company != null) {
                    // read company.partialInfo
                    companyPartialInfo = company.isAddressIncomplete();
                    // read company.name
                    companyName = company.getName();
                    // read company.address
                    companyAddress = company.getAddress();
                    // read company.vatNotFound
                    companyVatNotFound = company.isNameBlank();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(companyPartialInfo) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // The header string chosen after this block depends only on isAddressIncomplete. When
            // it is true the header shows registration_form_partial_info. When it is false, which
            // includes a null company, it shows registration_vat_not_found_message.
            if((dirtyFlags & 0x3L) != 0) {
                if(companyVatNotFound) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read company.partialInfo ? R.string.registration_form_partial_info : R.string.registration_vat_not_found_message
                stringTitleTvResourcesGetStringPartialInfoVatNotFoundMessage = ((companyPartialInfo) ? (this.headerTitleTv.getResources().getString(R.string.registration_form_partial_info)) : (this.headerTitleTv.getResources().getString(R.string.registration_vat_not_found_message)));
            // The three address values are read only from a non-null Address. Otherwise they stay
            // null, and the street, zip and city fields are cleared.
            if (companyAddress != null) {
                // read company.address.zipCode
                companyAddressZipCode = companyAddress.getPostalCode();
                // read company.address.city
                companyAddressCity = companyAddress.getCity();
                // read company.address.line1
                companyAddressLine1 = companyAddress.getStreet();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the warning is shown for partial info or when the VAT number was not found
            boolean companyShowsWarning = companyVatNotFound || companyPartialInfo;
            if((dirtyFlags & 0x3L) != 0) {
                if(companyShowsWarning) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: isNameBlank true and isAddressIncomplete false gives true || false, so the
            // view becomes VISIBLE. Both false gives GONE, which also removes it from layout.
            booleanBooleanViewGONEVISIBLE = companyShowsWarning ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The visibility computed above goes to formLayout; the warning ImageView is only
            // looked up by id.
            this.formLayout.setVisibility(booleanBooleanViewGONEVISIBLE);
            // Every pass with bit 0x1 or 0x2 replaces the field contents with the model's current
            // values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput2, companyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput2, companyAddressLine1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipInput, companyAddressZipCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityInput, companyAddressCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitleTv, stringTitleTvResourcesGetStringPartialInfoVatNotFoundMessage);
        }
        // Listeners attach only on invalidate-all. Example: a later setCompany sets just 0x1. Then
        // 0x1 & 0x3 rebinds the texts, while 0x1 & 0x2 is 0, so the watchers already attached stay
        // as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput2, null, null, null, nameChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput2, null, null, null, addressChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipInput, null, null, null, zipChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, cityChangedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): company
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
