/*
 * Binds the showResults flag to the views of the booking result layout. The constructor gets a
 * 13-slot view array from mapBindings and passes its slots to the base class fields. It then calls
 * invalidateAll so that the first pass writes every view. setShowResults stores the value, sets a
 * dirty bit and asks for a rebind. Later, executeBindings reads and clears the bits under the same
 * lock and applies visibility, text and colour in one pass. mDirtyFlags is the only state shared
 * between setters and that pass, and every access to it holds synchronized(this).
 */
package com.caldabex.android.driver.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldabex.android.driver.R;

/**
 * Binds the nullable showResults flag to the booking result screen. True shows the success title
 * in grey with missionDetailBtn and offersBtn visible, and hides closeBtn and mboundView2. False
 * or null shows the opposite.
 */
public class BookingStatusBindingImpl extends FragmentBookingResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here carry no binding expression and only get their slot in the bindings
        // array (6 to 12). Slots 0 to 5 hold the views that the bound fields below are built from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message_ll, 6);
        sViewsWithIds.put(R.id.suggestions_title, 7);
        sViewsWithIds.put(R.id.pagerNavigationView, 8);
        sViewsWithIds.put(R.id.separator, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.recyclerview, 11);
        sViewsWithIds.put(R.id.suggestions_group, 12);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public BookingStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 13 must cover the highest slot index, which is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BookingStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the base constructor's parameter order. The 0 is the number of
        // observable fields tracked, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (com.caldabex.android.driver.view.PagerNavigationView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate these bound views.
        this.closeBtn.setTag(null);
        this.missionDetailBtn.setTag(null);
        this.offersBtn.setTag(null);
        this.titleTv.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so the views get the false-or-null state even if
        // setShowResults is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "everything dirty". executeBindings tests the mask 0x3, so this
                // bit or the showResults bit (0x1) triggers the same writes.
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
        // The id 15 is the same one notifyPropertyChanged uses for showResults. Any other id
        // returns false, and a non-Boolean value throws ClassCastException.
        if (15 == variableId) {
            setShowResults((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowResults(@Nullable java.lang.Boolean ShowResults) {
        this.mShowResults = ShowResults;
        synchronized(this) {
            // The bit is set under the lock because executeBindings may be reading and clearing
            // mDirtyFlags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter call during the pass sets a
            // fresh bit and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so every value in this pass comes from the same snapshot.
        java.lang.Boolean showResults = mShowResults;
        int historyVisibleAndroidBoolean0 = 0;
        int androidColorRedTitleTvAndroidColorGreyTitleTv = 0;
        int showResultsViewGONEViewVISIBLE = 0;
        android.content.res.Resources titleTvResources = null;
        boolean androidBooleanShowResults = false;
        java.lang.String showResultsTitleTvResourcesGetStringRTitleTvResourcesGetStringR = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // read androidBoolean_showResults
                androidBooleanShowResults = androidx.databinding.ViewDataBinding.safeUnbox(showResults);
            // Bits 0x4 to 0x200 only record the chosen branch in the local copy. The later check
            // reads just the 0x3 mask.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidBooleanShowResults) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidBoolean_showResults ? View_VISIBLE : View_GONE
                showResultsViewGONEViewVISIBLE = ((androidBooleanShowResults) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read androidBoolean_showResults ? @color/grey : @color/red
                androidColorRedTitleTvAndroidColorGreyTitleTv = ((androidBooleanShowResults) ? (getColorFromResource(titleTv, R.color.grey)) : (getColorFromResource(titleTv, R.color.red)));


                // read (androidBoolean_showResults) ? (com.caldabex.android.driver.R.string.offerdetail_booking_success_message) : (com.caldabex.android.driver.R.string.offerdetail_booking_impossible_title)
                titleTvResources = titleTv.getResources();
                // The strings are looked up through titleTv's resources, so they follow that
                // view's current configuration.
                showResultsTitleTvResourcesGetStringRTitleTvResourcesGetStringR = ((androidBooleanShowResults) ? (titleTvResources.getString(R.string.offerdetail_booking_success_message)) : (titleTvResources.getString(R.string.offerdetail_booking_impossible_title)));


                // read androidBoolean_showResults ? View_GONE : View_VISIBLE
                historyVisibleAndroidBoolean0 = ((androidBooleanShowResults) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // For example, setShowResults(true) leaves flags at 0x1, which passes this test. closeBtn
        // becomes GONE and missionDetailBtn VISIBLE. With null, safeUnbox gives false, so closeBtn
        // shows and the title turns red.
        if ((dirtyFlags & 0x3L) != 0) {

            this.closeBtn.setVisibility(historyVisibleAndroidBoolean0);
            this.missionDetailBtn.setVisibility(showResultsViewGONEViewVISIBLE);
            this.offersBtn.setVisibility(showResultsViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, showResultsTitleTvResourcesGetStringRTitleTvResourcesGetStringR);
            this.titleTv.setTextColor(androidColorRedTitleTvAndroidColorGreyTitleTv);
            this.mboundView2.setVisibility(historyVisibleAndroidBoolean0);
        }
    }
    /**
     * The initial all-ones value keeps hasPendingBindings true until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
