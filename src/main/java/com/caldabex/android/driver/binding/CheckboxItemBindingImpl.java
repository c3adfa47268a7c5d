/*
 * Binds one Division to a row layout. setDivision stores the model, sets dirty bit 0x1 and asks
 * for a rebind; executeBindings then copies the name and postal code into two TextViews.
 * invalidateAll sets bit 0x2 instead. Both bits fall in the same 0x3 mask, so either path
 * refreshes both texts. The dirty flags are read and written only under the object's lock.
 */
package com.caldabex.android.driver.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.databinding.ItemDivisionBinding;

/**
 * Data-binding implementation behind ItemDivisionBinding. It shows a Division's name and postal
 * code; the checkbox is only looked up, never bound.
 */
public class CheckboxItemBindingImpl extends ItemDivisionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 of the bindings array is the checkbox, found by id. Slots 0 to 2 are the root and
        // the two text views, which the constructor casts.
        sViewsWithIds.put(R.id.checkbox, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CheckboxItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array with the views under root before the private
        // constructor casts them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CheckboxItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.nameTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills both texts even if setDivision is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The all-ones start value and any pending 0x1 bit are
                // replaced by the single invalidate-all bit, which still falls inside the 0x3
                // mask.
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
        // Only variable id 4 is accepted; any other id returns false and changes nothing.
        if (4 == variableId) {
            setDivision((com.caldabex.android.driver.geo.Division) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDivision(@Nullable com.caldabex.android.driver.geo.Division Division) {
        this.mDivision = Division;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes zero observed fields, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing it under the lock means a setDivision call made during
        // this pass sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String divisionPostalCode = null;
        com.caldabex.android.driver.geo.Division division = mDivision;
        java.lang.String divisionName = null;

        // Example: setDivision(null) sets 0x1, so this block runs with division null, and both
        // TextViews receive null, which empties them.
        if ((dirtyFlags & 0x3L) != 0) {
                if (division != null) {
                    // read division.postalCode
                    divisionPostalCode = division.getPostalCode();
                    // read division.name
                    divisionName = division.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, divisionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeTv, divisionPostalCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): division
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
