/*
 * Binds four variables (a company, a user, a title string and an enabled flag) to the views of a
 * profile screen. Each setter stores its value, sets one bit in mDirtyFlags under the object's
 * lock, fires its property id and requests a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose group mask matches. invalidateAll sets bit 0x10, which all
 * four masks (0x11, 0x12, 0x14, 0x18) contain, so the pass after construction writes every view.
 * setVariable routes the same numeric ids to the setters.
 */
package com.caldabex.android.driver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.databinding.FragmentProfileBinding;
import com.caldabex.android.driver.context.User;
import com.caldabex.android.driver.view.CtkBlockedAccountButton;

public class AccountProfileBinding extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludedLayouts = null;
        // Maps view ids to slots in the array that mapBindings fills, so slots 6, 7 and 8 are
        // found by id; the constructor reads each slot back by the same index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout5, 6);
        sViewsWithIds.put(R.id.profile_user_card, 7);
        sViewsWithIds.put(R.id.logout_btn, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView nameTv2;
    /**
     * Guarded by this object's lock; the constructor's invalidateAll replaces the initial all-ones
     * value with 0x10 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public AccountProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots (indices 0 to 8) cover every view the constructor casts, from the root at 0
        // to the logout button at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }

    private AccountProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must line up with the parent constructor's parameter order; a mismatched
        // index gives a ClassCastException or the wrong view in a field.
        super(bindingComponent, root, 0, (CtkBlockedAccountButton) bindings[5], (LinearLayout) bindings[6], (Button) bindings[8], (LinearLayout) bindings[7], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]
        );
        this.blockedAccountButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTv2 = (TextView) bindings[4];
        this.nameTv2.setTag(null);
        this.nameTv.setTag(null);
        this.emailTv.setTag(null);
        this.phoneTv.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, since no setter has marked anything dirty yet.
        invalidateAll();
    }


    @Override
    public void setStateObject(@Nullable User.Company StateObject) {
        this.mStateObject = StateObject;
        synchronized(this) {
            // Bit 0x1 belongs to the company; only the 0x11 group, the second name text, reads it.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the same id setVariable maps to this setter, so listeners and setVariable agree.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable User ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a setter that runs during this
            // pass sets fresh bits and asks for another rebind, rather than having its change
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User.Company stateObject = this.mStateObject;
        User viewModel = this.mViewModel;
        String stateObjectName = null;
        String viewModelName = null;
        String title = this.mTitle;
        int nameVisibility = 0;
        int blockedAccountVisibility = 0;
        Boolean enabled = this.mEnabled;
        String viewModelPhone = null;
        boolean viewModelNameIsNull = false;
        boolean viewModelPhoneIsEmpty = false;
        boolean enabledSafeUnbox = false;
        String viewModelEmail = null;
        int phoneVisibility = 0;

        // Example: after only setViewModel, dirtyFlags is 0x2; 0x11 & 0x2 is 0, while 0x12 & 0x2
        // is not, so only the name, email and phone visibility are rewritten.
        if ((dirtyFlags & 0x11L) != 0) {
            if (stateObject != null) {
                stateObjectName = stateObject.getName();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null user leaves name, phone and email null, which hides the name below and clears
            // both texts.
            if (viewModel != null) {
                viewModelName = viewModel.getFullName();
                viewModelPhone = viewModel.getPhone();
                viewModelEmail = viewModel.getEmail();
            }

            viewModelNameIsNull = (viewModelName) == (null);
            if((dirtyFlags & 0x12L) != 0) {
                if(viewModelNameIsNull) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

            // A null phone counts as not empty, so the phone row stays visible; only an empty
            // string hides it.
            viewModelPhoneIsEmpty = ((viewModelPhone) != (null)) ? (viewModelPhone).isEmpty() : false;
            if((dirtyFlags & 0x12L) != 0) {
                if(viewModelPhoneIsEmpty) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }

            // hide the name when it is missing and the phone row when the phone is empty
            nameVisibility = ((viewModelNameIsNull) ? (View.GONE) : (View.VISIBLE));
            phoneVisibility = ((viewModelPhoneIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag hides the
            // blocked-account button.
            enabledSafeUnbox = ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x18L) != 0) {
                if(enabledSafeUnbox) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }

            blockedAccountVisibility = ((enabledSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.blockedAccountButton.setVisibility(blockedAccountVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // A null company gives a null name here, which clears the text.
            TextViewBindingAdapter.setText(this.nameTv2, stateObjectName);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.nameTv, viewModelName);
            this.nameTv.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.emailTv, viewModelEmail);
            this.phoneTv.setVisibility(phoneVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The text of phoneTv comes from the title variable (bit 0x4), while its visibility
            // follows the user's phone under 0x12.
            TextViewBindingAdapter.setText(this.phoneTv, title);
        }
    }

    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 0x10 alone already matches every group in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setStateObject((User.Company) variable);
        }
        else if (16 == variableId) {
            setViewModel((User) variable);
        }
        else if (10 == variableId) {
            setTitle((String) variable);
        }
        else if (17 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }
}
