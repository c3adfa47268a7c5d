/*
 * Keeps the views of a company identity layout and switches which ones are visible based on a
 * CompanyInfo: either the card and its modify button, or the title text. Setting a company or
 * invalidating everything sets a bit in a dirty-flag mask under the object's lock and then
 * requests a rebind. executeBindings later takes and clears that mask, and when either bit is set
 * it works out the visibilities from the company's address. No observable fields are watched, so
 * only setCompany, setVariable and invalidateAll trigger work.
 */
package com.caldabex.android.driver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.registration.model.Address;
import com.caldabex.android.driver.registration.model.CompanyInfo;
import com.caldabex.android.driver.view.CtkCompanyInfoCard;
import com.caldabex.android.driver.view.CtkSearchButton;

public class CompanyInfoBinding extends FragmentCompanyIdentityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have no binding expressions, mapped to their slots in the seven-entry
     * bindings array; slots 0 to 3 hold the root and the three views this class changes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.company_section_tv, 4);
        sViewsWithIds.put(R.id.separator_view, 5);
        sViewsWithIds.put(R.id.search_btn, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public CompanyInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CompanyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which fits onFieldChange returning false.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (CtkCompanyInfoCard) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (CtkSearchButton) bindings[6]
            , (View) bindings[5]
            );
        this.modifyButton.setTag(null);
        this.companyInfoCard.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts from the full-invalidation bit, so the first pass sets visibilities even before a
        // company is supplied; with no company, the address counts as incomplete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones initial value and any pending
                // company bit, but 0x2 alone already makes executeBindings recompute everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id 2, the company, is recognised; any other id changes nothing and returns
        // false.
        if (2 == variableId) {
            setCompany((CompanyInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCompany(@Nullable CompanyInfo FormModel) {
        this.mCompany = FormModel;
        synchronized(this) {
            // Bit 0x1 marks the company as changed; listeners of property 2 are told before a
            // rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setCompany arriving during the pass sets a fresh
        // bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompanyInfo formModel = mCompany;
        boolean addressIncomplete = true;
        int cardVisibility = View.VISIBLE;
        int titleVisibility;
        Address formModelAddress;
        boolean cityMissing;

        // 0x3 covers both the company bit and the invalidation bit; a null company or address
        // counts as a missing city.
        if ((dirtyFlags & 0x3L) != 0) {
            formModelAddress = formModel != null ? formModel.getAddress() : null;
            cityMissing = (formModelAddress != null ? formModelAddress.getCity() : null) == null;
            if (cityMissing) {
                // 0x80 records a missing city and 0x40 a present one.
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
        else {
            formModelAddress = null;
            cityMissing = false;
        }
        // The zip code is only read once the city is known to be present.
        boolean zipMissing = (dirtyFlags & 0x40L) != 0
                && (formModelAddress != null ? formModelAddress.getPostalCode() : null) == null;

        if ((dirtyFlags & 0x3L) != 0) {
            // addressIncomplete stays true when the city is missing. Example: a city with a null
            // postal code gives zipMissing true, so the card and button become GONE and the title
            // VISIBLE.
            if (!cityMissing) {
                addressIncomplete = zipMissing;
            }
            if (addressIncomplete) {
                dirtyFlags |= 0x8L | 0x20L;
            }
            else {
                dirtyFlags |= 0x4L | 0x10L;
            }
            // The card and its button show only for a complete address, the title otherwise.
            titleVisibility = addressIncomplete ? View.VISIBLE : View.GONE;
            if (addressIncomplete) {
                cardVisibility = View.GONE;
            }
        }
        else {
            titleVisibility = View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.modifyButton.setVisibility(cardVisibility);
            this.companyInfoCard.setVisibility(cardVisibility);
            this.titleText.setVisibility(titleVisibility);
        }
    }

    /**
     * Bit 0x1 means the company changed and 0x2 means a full invalidation; any nonzero value
     * counts as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
