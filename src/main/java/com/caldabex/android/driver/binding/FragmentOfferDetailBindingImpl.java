/*
 * Binds the offer detail layout by mapping its 19 tagged and id-bearing views into one array, then
 * handing those views and three nested include bindings to the abstract parent. It holds no view
 * expressions of its own. Its dirty bits only record that a rebind is pending, and each pass
 * forwards the work to the pickup, delivery and content includes. Invalidation, lifecycle owners
 * and pending-binding checks are all propagated to those three includes, so callers can treat the
 * whole screen as one binding.
 */
package com.caldabex.android.driver.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentOfferDetailBindingImpl extends FragmentOfferDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 19 must match the count passed to mapBindings. Slots 2, 3 and 4 are frames that
        // each host one included layout, whose binding lands in slot 6, 7 or 8 respectively.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(2, 
            new String[] {"include_detailed_offer_step"},
            new int[] {6},
            new int[] {com.caldabex.android.driver.R.layout.include_detailed_offer_step});
        sIncludes.setIncludes(3, 
            new String[] {"include_detailed_offer_step"},
            new int[] {7},
            new int[] {com.caldabex.android.driver.R.layout.include_detailed_offer_step});
        sIncludes.setIncludes(4, 
            new String[] {"include_offer_detail_content_info"},
            new int[] {8},
            new int[] {com.caldabex.android.driver.R.layout.include_offer_detail_content_info});
        // Views found by id rather than by binding tag get fixed slots 5 and 9 to 18. The
        // constructor reads each slot by these numbers, so changing one here means changing the
        // matching index there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.caldabex.android.driver.R.id.proposal_include, 5);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.map_frame, 9);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.itinerary_group_ll, 10);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.tv_itinerary_distance, 11);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.tv_itinerary_time, 12);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.tv_price, 13);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.headerIndicator, 14);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.expansionLayout, 15);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.recyclerview, 16);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.tv_expire_time, 17);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.book_btn, 18);
    }
    /**
     * Slots 0 to 4 are the tagged layout views, kept privately here and not exposed through the
     * parent's fields.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.FrameLayout stepFrame1;
    @NonNull
    private final android.widget.FrameLayout stepFrame2;
    @NonNull
    private final android.widget.FrameLayout stepFrame3;

    /**
     * mapBindings walks the root view tree once, filling a 19-slot array from the include table
     * and the id map, and the private constructor unpacks that array.
     */
    public FragmentOfferDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentOfferDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches onFieldChange cases 0 to 2. Slot 6 is passed as
        // viewPickup and slot 7 as viewDelivery. Slot 5 is a plain view, wrapped with
        // ProposalDetailsBinding.bind only when found.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[18]
            , (com.github.florent37.expansionpanel.ExpansionLayout) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (com.caldabex.android.driver.binding.IncludeContentBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , bindings[5] != null ? com.caldabex.android.driver.binding.ProposalDetailsBinding.bind((View) bindings[5]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.caldabex.android.driver.binding.BaseMissionDetailBinding) bindings[7]
            , (com.caldabex.android.driver.binding.BaseMissionDetailBinding) bindings[6]
            );
        // Makes this binding the container of the content include, so the include's rebind
        // requests are routed through this binding. The same is done for both step includes below.
        setContainedBinding(this.includeContent);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view, leaving the tag free.
        // The same is done for slots 1 to 4.
        this.scrollView.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.stepFrame1 = (android.widget.FrameLayout) bindings[2];
        this.stepFrame1.setTag(null);
        this.stepFrame2 = (android.widget.FrameLayout) bindings[3];
        this.stepFrame2.setTag(null);
        this.stepFrame3 = (android.widget.FrameLayout) bindings[4];
        this.stepFrame3.setTag(null);
        setContainedBinding(this.viewDelivery);
        setContainedBinding(this.viewPickup);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits above the three field bits 0x1, 0x2 and 0x4, so it records a full
                // invalidation rather than a single include change. Any nonzero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x10L;
        }
        // Each include is invalidated as well, because this binding's own executeBindings only
        // forwards to them.
        viewPickup.invalidateAll();
        viewDelivery.invalidateAll();
        includeContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the same lock the writers use. The includes are then
            // asked in turn, so a pending change in any of them makes the screen report pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewPickup.hasPendingBindings()) {
            return true;
        }
        if (viewDelivery.hasPendingBindings()) {
            return true;
        }
        if (includeContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, and its value is cast to Offer, so a value of another
        // type throws ClassCastException. Any other id returns false.
        if (9 == variableId) {
            setModel((com.caldabex.android.driver.offer.Offer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The layout does not use the model, so nothing is bound
    @Override
    public void setModel(@Nullable com.caldabex.android.driver.offer.Offer Model) {
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down so the three includes observe LiveData against the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        viewPickup.setLifecycleOwner(lifecycleOwner);
        viewDelivery.setLifecycleOwner(lifecycleOwner);
        includeContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 map to the three observed include bindings. Any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstStep((com.caldabex.android.driver.binding.BaseMissionDetailBinding) object, fieldId);
            case 1 :
                return onChangeOfferDetailContentInfo((com.caldabex.android.driver.binding.IncludeContentBinding) object, fieldId);
            case 2 :
                return onChangeSecondStep((com.caldabex.android.driver.binding.BaseMissionDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstStep(com.caldabex.android.driver.binding.BaseMissionDetailBinding FirstStep, int fieldId) {
        // Field id 0 means the whole include object changed. Only that case sets bit 0x1 and
        // returns true to request a rebind, and other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfferDetailContentInfo(com.caldabex.android.driver.binding.IncludeContentBinding OfferDetailContentInfo, int fieldId) {
        // Same rule as onChangeFirstStep, recorded in bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondStep(com.caldabex.android.driver.binding.BaseMissionDetailBinding SecondStep, int fieldId) {
        // Same rule again, recorded in bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are cleared first, whichever were set, because the only work here is
            // forwarding. A change arriving after the clear sets a bit again and schedules another
            // pass.
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings within this same pass, in the order pickup,
        // delivery, content.
        executeBindingsOn(viewPickup);
        executeBindingsOn(viewDelivery);
        executeBindingsOn(includeContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
