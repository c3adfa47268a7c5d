/*
 * Binds the registration model's email and password two ways to two text inputs, and binds a
 * separate confirm-password string, held in the inherited label field, to a third input. setModel
 * and setConfirmPassword store their value, set a dirty bit and request a rebind. executeBindings
 * consumes the bits and updates only the inputs whose bit is set, attaching change listeners once,
 * on the initial bind. Edits flow back through those listeners: email and password go into the
 * model, and confirm password goes into setConfirmPassword, which marks it dirty again.
 */
package com.caldabex.android.driver.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.databinding.FragmentCreateAccountBinding;
import com.caldabex.android.driver.registration.model.RegistrationUser;

public class RegistrationFormBinding extends FragmentCreateAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps ids of views without a binding expression to slots 4 to 13; slots 0 to 3 hold the
        // root and the three text inputs, which the private constructor reads separately.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.section_title, 5);
        sViewsWithIds.put(R.id.separator_view, 6);
        sViewsWithIds.put(R.id.email_input, 7);
        sViewsWithIds.put(R.id.password_input, 8);
        sViewsWithIds.put(R.id.confirm_password_input, 9);
        sViewsWithIds.put(R.id.conditions_checkbox, 10);
        sViewsWithIds.put(R.id.conditions_tv, 11);
        sViewsWithIds.put(R.id.isProfessional_checkbox, 12);
        sViewsWithIds.put(R.id.next_btn, 13);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText emailInput2;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText passwordInput2;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText confirmPasswordInput;
    // listeners
    private InverseBindingListener emailListener = new InverseBindingListener() {
        // Copies the email input's text into the model on each change; the edit is not stored
        // anywhere else while no model is set.
        @Override
        public void onChange() {
            // Inverse of model.getEmail()
            //         is model.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput2);
            // model
            RegistrationUser model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
        // Unlike the other two listeners, this one sends the value to the binding rather than to
        // the model, so setConfirmPassword stores it in label and sets bit 0x2, scheduling a pass
        // that writes it back into this same input.
        @Override
        public void onChange() {
            // Inverse of label
            //         is setConfirmPassword((String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            // the binding itself receives the value
            RegistrationFormBinding binding = RegistrationFormBinding.this;
            // label
            java.lang.String mLabel = binding.label;
            // binding != null
            boolean bindingJavaLangObjectNull = false;


            bindingJavaLangObjectNull = (binding) != (null);
            if (bindingJavaLangObjectNull) {



                binding.setConfirmPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        // Same pattern as the email listener, writing the password input's text through
        // setPassword; nothing is stored while the model is null.
        @Override
        public void onChange() {
            // Inverse of model.getPassword()
            //         is model.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput2);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            RegistrationUser model = mModel;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Dirty flag
    private long mDirtyFlags = -1L;

    public RegistrationFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 14 to cover slots 0 to 13, the highest slot being 13 for next_btn.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RegistrationFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by their slot numbers from sViewsWithIds; for example, slot 4 is
        // swipe_refresh_layout, slot 10 is conditions_checkbox and slot 12 is
        // isProfessional_checkbox.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
                , (android.widget.Button) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[6]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.emailInput2 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.emailInput2.setTag(null);
        this.passwordInput2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.passwordInput2.setTag(null);
        this.confirmPasswordInput = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.confirmPasswordInput.setTag(null);
        setRootTag(root);
        // Sets the initial-bind bit 0x4, so the first pass fills all three inputs and attaches
        // their listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping pending model or label bits; 0x4 on its own passes
            // both the 0x5 and 0x6 tests, so every input is refreshed anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts two variable ids, each matching its setter's notifyPropertyChanged call: 16 for
        // the model and 3 for the confirm-password string. Any other id returns false, so the
        // caller knows the value was not applied.
        if (16 == variableId) {
            setModel((RegistrationUser) variable);
        } else if (3 == variableId) {
            setConfirmPassword((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable com.caldabex.android.driver.registration.model.RegistrationUser Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 refreshes only the email and password inputs; the confirm-password input
            // keeps its text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Stores the string in the inherited label field and sets bit 0x2, which refreshes only the
     * confirm-password input; the model is untouched.
     */
    public void setConfirmPassword(@Nullable String confirmPassword) {
        this.label = confirmPassword;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the model after setModel do
        // not reach the inputs until the next setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps bits set by a concurrent setter
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.caldabex.android.driver.registration.model.RegistrationUser model
        com.caldabex.android.driver.registration.model.RegistrationUser model = mModel;
        // field java.lang.String label
        String confirmPassword = label;
        // model.getPassword()
        java.lang.String modelPassword = null;
        // model.getEmail()
        java.lang.String modelEmail = null;

        // 0x5 is the model bit plus the initial-bind bit; for example, flags of 0x2 from
        // setConfirmPassword alone give 0x2 & 0x5 = 0, so email and password are neither read nor
        // rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.getPassword()
                    modelPassword = model.getPassword();
                    // read model.getEmail()
                    modelEmail = model.getEmail();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput2, modelEmail);
            TextViewBindingAdapter.setText(this.passwordInput2, modelPassword);
        }
        // Only the initial-bind bit attaches the three listeners, so each input gets its listener
        // once rather than on every model or label change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.emailInput2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordListener);
        }
        // 0x6 is the label bit plus the initial-bind bit; for the same flags of 0x2, 0x2 & 0x6 =
        // 0x2, so only this input is updated, and a null label is passed through unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.confirmPasswordInput, confirmPassword);
        }
    }
    /* dirty flags
        0x1L: model
        0x2L: label
        0x4L: initial bind (text watchers)
    */
}
