/*
 * Binds a registration user's first and last name two ways to two text inputs. setModel stores the
 * model, records the change as a bit in mDirtyFlags and requests a rebind. executeBindings later
 * consumes those bits and copies the model's names into the inputs. On the first pass it also
 * attaches listeners that push each edit back into the model through its setters. The layout's
 * other views are passed to the parent binding class from the array built in the public
 * constructor.
 */
package com.caldabex.android.driver.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.databinding.FragmentUserDetailsBinding;
import com.caldabex.android.driver.registration.model.RegistrationUser;

public class PhoneRegistrationBinding extends FragmentUserDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps ids of views without a binding expression to slots 3 to 9 of the bindings array;
        // slots 0 to 2 hold the root and the two name inputs, which the private constructor reads
        // separately.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.section_title, 3);
        sViewsWithIds.put(R.id.separator_view, 4);
        sViewsWithIds.put(R.id.last_name_input, 5);
        sViewsWithIds.put(R.id.first_name_input, 6);
        sViewsWithIds.put(R.id.ccp_phone, 7);
        sViewsWithIds.put(R.id.phone_input, 8);
        sViewsWithIds.put(R.id.next_btn, 9);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText lastNameInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText firstNameInput;
    // listeners
    private InverseBindingListener lastNameListener = new InverseBindingListener() {
        // Runs when the last-name input's text changes and writes that text into the current
        // model; while no model is set, the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of model.getLastName()
            //         is model.setLastName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(lastNameInput);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.caldabex.android.driver.registration.model.RegistrationUser model = mModel;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setLastName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the last-name listener, writing the first-name input's text through
     * setFirstName.
     */
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getFirstName()
            //         is model.setFirstName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(firstNameInput);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.caldabex.android.driver.registration.model.RegistrationUser model = mModel;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setFirstName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Dirty flag
    private long mDirtyFlags = -1L;

    public PhoneRegistrationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 10 to hold slots 0 to 9, the highest slot being 9 for next_btn.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PhoneRegistrationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by their slot numbers from sViewsWithIds; for example, slot 7 is
        // ccp_phone and slot 8 is phone_input.
        super(bindingComponent, root, 0
                , (com.hbb20.CountryCodePicker) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (android.widget.Button) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.lastNameInput = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.lastNameInput.setTag(null);
        this.firstNameInput = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.firstNameInput.setTag(null);
        setRootTag(root);
        // Marks the initial bind, so the first executeBindings both fills the inputs and attaches
        // the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending model bit is dropped; that is harmless,
            // because 0x2 on its own already passes the 0x3 test that refreshes the texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether model or initial bind, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 16 is the only variable id accepted, the same id setModel reports through
        // notifyPropertyChanged; any other id returns false, so the caller knows the value was not
        // applied.
        if (16 == variableId) {
            setModel((RegistrationUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.caldabex.android.driver.registration.model.RegistrationUser Model) {
        this.mModel = Model;
        synchronized (this) {
            // ORed in, so a model change made before the initial bind has run keeps the 0x2 bit
            // and the watchers still get attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind; changes made
        // inside the model after setModel do not reach the inputs until the next setModel or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a setter that runs during the
            // rest of this method sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.caldabex.android.driver.registration.model.RegistrationUser model
        com.caldabex.android.driver.registration.model.RegistrationUser model = mModel;
        // model.getLastName()
        java.lang.String modelLastName = null;
        // model.getFirstName()
        java.lang.String modelFirstName = null;

        // True for a new model (0x1) or the initial bind (0x2); with a null model both names stay
        // null, and null is passed to both inputs.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.getFirstName()
                    modelFirstName = model.getFirstName();
                    // read model.getLastName()
                    modelLastName = model.getLastName();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.lastNameInput, modelLastName);
            TextViewBindingAdapter.setText(this.firstNameInput, modelFirstName);
        }
        // Only the initial-bind bit attaches the watchers, so they are installed once; for
        // example, flags of 0x1 from setModel refresh the text but skip this block.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, lastNameListener);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstNameListener);
        }
    }
    /* dirty flags
        0x1L: model
        0x2L: initial bind (text watchers)
    */
}
