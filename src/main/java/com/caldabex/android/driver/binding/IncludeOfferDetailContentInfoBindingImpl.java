/*
 * Binds a Load to the content info include, showing or hiding the description and pallet rows.
 * setLoad stores the load and schedules a rebind. executeBindings later reads the stored load
 * once, derives two visibility values and the description text, and applies them to four views.
 * The dirty bit field tracks the pending change in its low two bits and, during a pass, which
 * branch each condition took.
 */
package com.caldabex.android.driver.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IncludeOfferDetailContentInfoBindingImpl extends IncludeContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no nested includes. Four views are found by id into slots 5 to 8, while slots
        // 0 to 4 are tagged views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.caldabex.android.driver.R.id.load_type_textview, 5);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.load_dimensions_textview, 6);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.load_weight_textview, 7);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.load_height_textView, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public IncludeOfferDetailContentInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeOfferDetailContentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // These four views carry binding expressions. Their binding tags are cleared after mapping
        // so the tags are free again.
        this.loadDescription.setTag(null);
        this.loadDescriptionText.setTag(null);
        this.palletsLabel.setTag(null);
        this.loadPalletsDetailTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate all. Together with bit 0x1 from setLoad it forms the
                // 0x3 mask that gates every expression in executeBindings.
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
        // 7 is the load variable ID; other IDs return false.
        if (7 == variableId) {
            setLoad((com.caldabex.android.driver.api.model.Load) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoad(@Nullable com.caldabex.android.driver.api.model.Load LoadInfo) {
        // The field is written before the dirty bit is set, so a pass started by the rebind reads
        // the new load.
        this.mLoad = LoadInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 7 matches the one setVariable routes here, so listeners on the load property are told
        // of the change.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and cleared together under the lock. A setLoad during the pass sets
            // bit 0x1 again and forces a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loadHasPalletsBoolean = false;
        int loadHasPalletsVisibleViewVISIBLEViewGONE = 0;
        int loadDescriptionVisibleViewVISIBLEViewGONE2 = 0;
        java.lang.String loadInfoDescription = null;
        // The load is read once, so the whole pass works from a single object even if setLoad runs
        // concurrently.
        com.caldabex.android.driver.api.model.Load loadInfo = mLoad;
        boolean loadDescriptionBoolTrueFalse = false;
        int loadDescriptionVisibleViewVISIBLEViewGONE = 0;
        boolean loadDescriptionFalse = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null load leaves hasPallets false and the description null. All four views
                // then end up GONE and the text is set to null.
                if (loadInfo != null) {
                    // read loadInfo.hasPallets()
                    loadHasPalletsBoolean = loadInfo.hasPallets();
                    // read loadInfo.description
                    loadInfoDescription = loadInfo.getDescription();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(loadHasPalletsBoolean) {
                        // Bits 0x4 to 0x80 live only in the local copy and record which branch a
                        // condition took. Of these, only 0x80 (description non-null) is tested
                        // below.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read loadInfo.hasPallets() ? View.VISIBLE : View.GONE
                loadHasPalletsVisibleViewVISIBLEViewGONE = ((loadHasPalletsBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read loadInfo.description != null
                loadDescriptionVisibleViewVISIBLEViewGONE2 = ((loadInfoDescription) != (null)) ? (1) : (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(loadDescriptionVisibleViewVISIBLEViewGONE2 != 0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // isEmpty is called only when bit 0x80 says the description is non-null. Example: "" gives
        // isEmpty true, so the flag is false and both description views are GONE, while "abc"
        // makes them VISIBLE.
        if ((dirtyFlags & 0x80L) != 0) {

                if (loadInfoDescription != null) {
                    // read loadInfo.description.isEmpty()
                    loadDescriptionFalse = loadInfoDescription.isEmpty();
                }
                // read !loadInfo.description.isEmpty()
                loadDescriptionBoolTrueFalse = !loadDescriptionFalse;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read loadInfo.description != null ? !loadInfo.description.isEmpty() : false
                loadDescriptionBoolTrueFalse = ((loadDescriptionVisibleViewVISIBLEViewGONE2 != 0) ? loadDescriptionBoolTrueFalse : false);
            if((dirtyFlags & 0x3L) != 0) {
                if(loadDescriptionBoolTrueFalse) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read loadInfo.description == null ? View.GONE : !loadInfo.description.isEmpty() ? View.VISIBLE : View.GONE
                loadDescriptionVisibleViewVISIBLEViewGONE = ((loadDescriptionVisibleViewVISIBLEViewGONE2 != 0) ? ((loadDescriptionBoolTrueFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE)) : (android.view.View.GONE));
        }
        // Views are touched only when the load changed or everything was invalidated. The
        // description label and text share one visibility, and so do the pallet label and detail.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loadDescription.setVisibility(loadDescriptionVisibleViewVISIBLEViewGONE);
            this.loadDescriptionText.setVisibility(loadDescriptionVisibleViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText compares with the current text and skips unchanged
            // values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadDescriptionText, loadInfoDescription);
            this.palletsLabel.setVisibility(loadHasPalletsVisibleViewVISIBLEViewGONE);
            this.loadPalletsDetailTv.setVisibility(loadHasPalletsVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
