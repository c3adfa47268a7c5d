/*
 * Keeps the mission detail screen in step with three variables, a mission, a driver and a phone
 * formatter, and with three included layouts. Each setter stores its value, sets a dirty bit under
 * the object lock and requests a rebind, while field-change callbacks from the includes set their
 * own bits. executeBindings later takes and clears the bits, recomputes only the values whose
 * inputs are dirty, writes them to the matching views, then rebinds the includes. invalidateAll
 * forces a full pass, and the constructor calls it so the first pass sets every view.
 */
package com.caldabex.android.driver.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldabex.android.driver.api.model.MissionState;
import com.caldabex.android.driver.api.model.ParcelableReference;
import com.caldabex.android.driver.offer.Driver;
import com.caldabex.android.driver.offer.Mission;
import com.caldabex.android.driver.offer.Shipper;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;
import com.caldabex.android.driver.view.binding.TextBindingAdapters;

/**
 * Binds a Mission, a Driver and a PhoneNumberFormatter to the mission detail views, plus three
 * included layouts. Dirty bits: 0x1, 0x2 and 0x4 are loadContainer, viewPickup and
 * viewDelivery; 0x8 is mission, 0x10 driver, 0x20 phoneFormatter, and 0x40 a
 * full invalidation.
 */
public class MissionDetailBindingImpl2 extends MissionDetailBinding2  {

    /**
     * The three includes sit inside binding slot 1, the content layout, and take slots 14, 15 and
     * 16, which match the casts in the private constructor; 25 is the total slot count.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no bound expressions, given slots 17 through 24 so mapBindings places
     * them in the same array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"include_detailed_offer_step", "include_detailed_offer_step", "include_offer_detail_content_info"},
            new int[] {14, 15, 16},
            new int[] {com.caldabex.android.driver.R.layout.include_detailed_offer_step,
                com.caldabex.android.driver.R.layout.include_detailed_offer_step,
                com.caldabex.android.driver.R.layout.include_offer_detail_content_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.caldabex.android.driver.R.id.status_background_iv, 17);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.truck_iv, 18);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.imageView4, 19);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.status_tv, 20);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.missions_status_comment_tv, 21);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.mission_order_download_btn, 22);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.mission_driver_text_group, 23);
        sViewsWithIds.put(com.caldabex.android.driver.R.id.change_driver_btn, 24);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollRoot;
    /**
     * Slot 1 of the bindings array and the parent of the three includes.
     */
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public MissionDetailBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 25-entry array indexed by slot; the
        // private constructor then casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private MissionDetailBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per included binding, matching
        // localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (com.caldabex.android.driver.binding.IncludeContentBinding) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (com.caldabex.android.driver.binding.BaseMissionDetailBinding) bindings[15]
            , (com.caldabex.android.driver.binding.BaseMissionDetailBinding) bindings[14]
            );
        // Tags on bound views only serve mapBindings in locating them by slot, so they are cleared
        // once mapping is done.
        this.fullNameTv.setTag(null);
        this.initialsTv.setTag(null);
        this.driverPhoneTv.setTag(null);
        // Makes this binding the include's container, so rebind requests from the include go
        // through this binding.
        setContainedBinding(this.loadContainer);
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.driverSectionLayout.setTag(null);
        this.driverSectionTv.setTag(null);
        this.shipperSectionLayout.setTag(null);
        this.shipperSectionTv.setTag(null);
        this.referenceTv.setTag(null);
        this.secondaryTv.setTag(null);
        this.shipperNameTv.setTag(null);
        this.shipperPhoneTv.setTag(null);
        this.secondaryLayout.setTag(null);
        setContainedBinding(this.viewDelivery);
        setContainedBinding(this.viewPickup);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x40, so the first executeBindings pass writes
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x40 falls inside every mask executeBindings
                // tests, so a full pass covers whatever bits were already set.
                mDirtyFlags = 0x40L;
        }
        // The includes keep their own flags, so each is invalidated separately.
        viewPickup.invalidateAll();
        viewDelivery.invalidateAll();
        loadContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each include in turn, returning true on the first
            // one with pending work.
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
        if (loadContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8, 5 and 11 are the same ids the matching setters pass to notifyPropertyChanged; any
        // other id returns false and changes nothing.
        if (8 == variableId) {
            setMission((Mission) variable);
        }
        else if (5 == variableId) {
            setDriver((Driver) variable);
        }
        else if (11 == variableId) {
            setPhoneFormatter((PhoneNumberFormatter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMission(@Nullable Mission MissionDetail) {
        // Bit 0x8 selects the mission work in executeBindings: state, shipment, shipper name and
        // shipper phone.
        this.mMission = MissionDetail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setDriver(@Nullable Driver PaymentSummary) {
        // Bit 0x10 limits the pass to driver name, initials, phone visibility and phone text.
        this.mDriver = PaymentSummary;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPhoneFormatter(@Nullable PhoneNumberFormatter CurrencyFormatter) {
        // Bit 0x20 only re-formats the two phone numbers; name, state and shipment views are left
        // untouched.
        this.mPhoneFormatter = CurrencyFormatter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to each include so they observe with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        viewPickup.setLifecycleOwner(lifecycleOwner);
        viewDelivery.setLifecycleOwner(lifecycleOwner);
        loadContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is cast to the content-info binding, 1 and 2 to the step bindings; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onOfferDetailContentChanged((com.caldabex.android.driver.binding.IncludeContentBinding) object, fieldId);
            case 1 :
                return onFirstStepChanged((com.caldabex.android.driver.binding.BaseMissionDetailBinding) object, fieldId);
            case 2 :
                return onSecondStepChanged((com.caldabex.android.driver.binding.BaseMissionDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onOfferDetailContentChanged(com.caldabex.android.driver.binding.IncludeContentBinding OfferDetailContentInfo, int fieldId) {
        // Only fieldId 0 sets a bit; returning true tells the base class the change needs a
        // rebind, false means it is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFirstStepChanged(com.caldabex.android.driver.binding.BaseMissionDetailBinding FirstStepInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondStepChanged(com.caldabex.android.driver.binding.BaseMissionDetailBinding SecondStepInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass works from one set of inputs even
        // if a setter runs meanwhile.
        Mission missionDetail = mMission;
        Driver paymentSummary = mDriver;
        PhoneNumberFormatter currencyFormatter = mPhoneFormatter;
        // Visibility defaults of 0 equal View.VISIBLE.
        int paymentSummaryVisibility = 0;
        java.lang.String shipmentReference = null;
        java.lang.String shipmentSecondary = null;
        int notCanceledVisibility = 0;
        int secondaryVisibility = 0;
        java.lang.String shipperName = null;
        java.lang.String shipperPhone = null;
        java.lang.String paymentSummaryFirstname = null;
        java.lang.String paymentSummaryLastname = null;
        java.lang.String paymentSummaryPhone = null;
        java.lang.String paymentSummaryPhoneFormatted = null;
        java.lang.String shipperPhoneFormatted = null;

        // 0x68 is mission, formatter or full pass, every case that needs the shipper phone.
        // Example: after setPhoneFormatter alone, flags are 0x20; 0x20 & 0x68 is nonzero so the
        // shipper phone is read, but 0x20 & 0x48 is zero so state and shipment are skipped.
        if ((dirtyFlags & 0x68L) != 0) {
            // 0x48 means missionDetail or a full pass. A formatter-only change, 0x20, skips the
            // state and shipment values, and their views are left as they are.
            if ((dirtyFlags & 0x48L) != 0) {
                MissionState missionDetailState = null;
                ParcelableReference missionDetailShipment = null;
                // A null mission leaves state and shipment null, which counts as not canceled, so
                // the sections show and the secondary row is hidden.
                if (missionDetail != null) {
                    // read missionDetail.state
                    missionDetailState = missionDetail.getState();
                    // read missionDetail.shipment
                    missionDetailShipment = missionDetail.getShipment();
                }

                // read missionDetail.state == MissionState.CANCELED
                boolean missionDetailCanceled = missionDetailState == MissionState.CANCELED;
                if ((dirtyFlags & 0x48L) != 0) {
                    if (missionDetailCanceled) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // With a null shipment, reference and secondary stay null and are written as null
                // to their text views.
                if (missionDetailShipment != null) {
                    // read missionDetail.shipment.reference
                    shipmentReference = missionDetailShipment.getReference();
                    // read missionDetail.shipment.secondary
                    shipmentSecondary = missionDetailShipment.getSecondary();
                }

                // read missionDetail.state == MissionState.CANCELED ? View.GONE : View.VISIBLE
                notCanceledVisibility = missionDetailCanceled ? View.GONE : View.VISIBLE;

                // read missionDetail.shipment.secondary != null
                boolean shipmentSecondaryNonNull = shipmentSecondary != null;
                if ((dirtyFlags & 0x48L) != 0) {
                    if (shipmentSecondaryNonNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read missionDetail.shipment.secondary != null ? View.VISIBLE : View.GONE
                secondaryVisibility = shipmentSecondaryNonNull ? View.VISIBLE : View.GONE;
            }

            Shipper missionDetailShipper = null;
            if (missionDetail != null) {
                // read missionDetail.shipper
                missionDetailShipper = missionDetail.getShipper();
            }
            // The shipper name is only needed when its view is rewritten under 0x48, while the
            // phone is read whenever the formatter may run.
            if ((dirtyFlags & 0x48L) != 0 && missionDetailShipper != null) {
                // read missionDetail.shipper.name
                shipperName = missionDetailShipper.getName();
            }
            if (missionDetailShipper != null) {
                // read missionDetail.shipper.phone
                shipperPhone = missionDetailShipper.getPhone();
            }
        }
        // 0x70 is driver, formatter or full pass, the cases that rewrite the driver phone text.
        if ((dirtyFlags & 0x70L) != 0) {
            // 0x50 limits name and visibility work to a driver change or a full pass.
            if ((dirtyFlags & 0x50L) != 0) {
                if (paymentSummary != null) {
                    // read paymentSummary.lastname
                    paymentSummaryLastname = paymentSummary.getLastname();
                    // read paymentSummary.firstname
                    paymentSummaryFirstname = paymentSummary.getFirstname();
                }

                // read paymentSummary == null
                boolean paymentSummaryNull = paymentSummary == null;
                if ((dirtyFlags & 0x50L) != 0) {
                    if (paymentSummaryNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read paymentSummary == null ? View.GONE : View.VISIBLE
                if (paymentSummaryNull) {
                    paymentSummaryVisibility = View.GONE;
                }
            }

            if (paymentSummary != null) {
                // read paymentSummary.phone
                paymentSummaryPhone = paymentSummary.getPhone();
            }
        }
        // 0x78 joins both phone masks; each formatted value is computed only when its own mask is
        // dirty and a formatter is set, and is null otherwise. Example: flags 0x10 give 0x10 &
        // 0x70 nonzero, so the driver phone is formatted, but 0x10 & 0x68 is zero, so the shipper
        // phone stays null and its view is not written.
        if ((dirtyFlags & 0x78L) != 0) {
            // read currencyFormatter.formatInternational(paymentSummary.phone)
            paymentSummaryPhoneFormatted = (((dirtyFlags & 0x70L) != 0) && (currencyFormatter != null)) ? (currencyFormatter.formatInternational(paymentSummaryPhone)) : (null);
            // read currencyFormatter.formatInternational(missionDetail.shipper.phone)
            shipperPhoneFormatted = (((dirtyFlags & 0x68L) != 0) && (currencyFormatter != null)) ? (currencyFormatter.formatInternational(shipperPhone)) : (null);
        }

        // Each write block reuses the mask that computed its values, so a view is only touched
        // when what it shows was recomputed in this pass.
        if ((dirtyFlags & 0x50L) != 0) {
            TextBindingAdapters.bindFullName(this.fullNameTv, paymentSummaryFirstname, paymentSummaryLastname);
            TextBindingAdapters.bindInitials(this.initialsTv, paymentSummaryFirstname, paymentSummaryLastname);
            this.driverPhoneTv.setVisibility(paymentSummaryVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.driverPhoneTv, paymentSummaryPhoneFormatted);
        }
        // The driver and shipper sections share one visibility and are hidden while the mission is
        // canceled.
        if ((dirtyFlags & 0x48L) != 0) {
            this.driverSectionLayout.setVisibility(notCanceledVisibility);
            this.driverSectionTv.setVisibility(notCanceledVisibility);
            this.shipperSectionLayout.setVisibility(notCanceledVisibility);
            this.shipperSectionTv.setVisibility(notCanceledVisibility);
            TextViewBindingAdapter.setText(this.referenceTv, shipmentReference);
            TextViewBindingAdapter.setText(this.secondaryTv, shipmentSecondary);
            TextViewBindingAdapter.setText(this.shipperNameTv, shipperName);
            this.secondaryLayout.setVisibility(secondaryVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.shipperPhoneTv, shipperPhoneFormatted);
        }
        // The includes are rebound last, after this binding's own views, each running any bindings
        // it has pending.
        executeBindingsOn(viewPickup);
        executeBindingsOn(viewDelivery);
        executeBindingsOn(loadContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
