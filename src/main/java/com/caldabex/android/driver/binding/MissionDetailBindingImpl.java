/*
 * Fills a booking review screen from an Offer, a Driver and a PhoneNumberFormatter. Each setter
 * stores its variable and sets its own dirty bit (0x1, 0x2 or 0x4), and invalidateAll sets 0x8.
 * executeBindings tests three masks: 0x9 refreshes the offer views, 0xa the driver views, and 0xe
 * the phone text, which depends on both the driver and the formatter. Date, route, pallet, weight
 * and name text is rendered through TextBindingAdapters, and two image views are shown or hidden
 * from flags the Offer reports.
 */
package com.caldabex.android.driver.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.databinding.FragmentBookingReviewBinding;
import com.caldabex.android.driver.geo.StopType;
import com.caldabex.android.driver.view.binding.TextBindingAdapters;

/**
 * Data-binding implementation behind FragmentBookingReviewBinding. It pushes three variables, offerDetail,
 * booking and pricing, into the views and rebinds only the groups whose dirty bits are set.
 */
public class MissionDetailBindingImpl extends FragmentBookingReviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 11 to 21 of the bindings array are views found by these ids. Slots 0 to 10 are the
        // root and the bound views that the constructor casts.
        sViewsWithIds.put(R.id.mission_section_tv, 11);
        sViewsWithIds.put(R.id.constraintLayout, 12);
        sViewsWithIds.put(R.id.linearLayout2, 13);
        sViewsWithIds.put(R.id.remaining_time_textview, 14);
        sViewsWithIds.put(R.id.driver_section_tv, 15);
        sViewsWithIds.put(R.id.constraintLayout2, 16);
        sViewsWithIds.put(R.id.mission_driver_text_group, 17);
        sViewsWithIds.put(R.id.change_driver_btn, 18);
        sViewsWithIds.put(R.id.fare_section_tv, 19);
        sViewsWithIds.put(R.id.fare_tv, 20);
        sViewsWithIds.put(R.id.submit_btn, 21);
    }
    @NonNull
    private final android.widget.ScrollView scrollView;

    public MissionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 22-slot array with the layout's views before the private constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MissionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (com.caldabex.android.driver.view.PathView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.titleTv.setTag(null);
        this.priceTv.setTag(null);
        this.dateTv.setTag(null);
        this.timeTv.setTag(null);
        this.iconIv.setTag(null);
        this.routeTv.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.mapIv.setTag(null);
        this.routePath.setTag(null);
        this.totalTv.setTag(null);
        this.noteTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns, not ORs. 0x8 replaces the all-ones start value and falls inside 0x9,
                // 0xa and 0xe, so the first pass binds all three groups.
                mDirtyFlags = 0x8L;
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
        // Accepts variable ids 9, 5 and 11; any other id returns false.
        if (9 == variableId) {
            setOfferDetail((com.caldabex.android.driver.offer.Offer) variable);
        }
        else if (5 == variableId) {
            setBooking((com.caldabex.android.driver.offer.Driver) variable);
        }
        else if (11 == variableId) {
            setPhoneFormatter((com.caldabex.android.driver.utils.format.PhoneNumberFormatter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOfferDetail(@Nullable com.caldabex.android.driver.offer.Offer OfferDetail) {
        this.mOfferDetail = OfferDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setBooking(@Nullable com.caldabex.android.driver.offer.Driver Booking) {
        this.mBooking = Booking;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPhoneFormatter(@Nullable com.caldabex.android.driver.utils.format.PhoneNumberFormatter Pricing) {
        // Bit 0x4 falls only in mask 0xe, so changing the formatter reformats the phone text and
        // nothing else.
        this.mPhoneFormatter = Pricing;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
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
        // Taking a snapshot and clearing it under the lock means a setter called during this pass
        // sets a bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldabex.android.driver.offer.Offer offerDetail = mOfferDetail;
        com.caldabex.android.driver.offer.Driver booking = mBooking;
        com.caldabex.android.driver.utils.format.PhoneNumberFormatter pricing = mPhoneFormatter;
        int bookingVisibility = 0;
        com.caldabex.android.driver.offer.Step offerDetailDelivery = null;
        com.caldabex.android.driver.offer.Step offerDetailPickup = null;
        com.caldabex.android.driver.api.model.Load offerDetailLoad = null;
        int flaggedPickupOrDeliveryVisibility = 0;
        int otherFlaggedStopVisibility = 0;
        int loadWeight = 0;
        java.lang.String bookingFirstname = null;
        java.lang.String bookingLastname = null;
        java.lang.String formattedPhone = null;

        // With a null offerDetail the stops and load stay null and both flags stay false. Both
        // image views then become GONE, and bindWeight receives 0.
        if ((dirtyFlags & 0x9L) != 0) {
                boolean flaggedPickupOrDelivery = false;
                boolean otherFlaggedStop = false;

                if (offerDetail != null) {
                    // read offerDetail.delivery
                    offerDetailDelivery = offerDetail.getDelivery();
                    // read offerDetail.hasFlaggedPickupOrDelivery()
                    flaggedPickupOrDelivery = offerDetail.hasFlaggedPickupOrDelivery();
                    // read offerDetail.hasOtherFlaggedStop()
                    otherFlaggedStop = offerDetail.hasOtherFlaggedStop();
                    // read offerDetail.pickup
                    offerDetailPickup = offerDetail.getPickup();
                    // read offerDetail.load
                    offerDetailLoad = offerDetail.getLoad();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(flaggedPickupOrDelivery) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(otherFlaggedStop) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                flaggedPickupOrDeliveryVisibility = flaggedPickupOrDelivery ? android.view.View.VISIBLE : android.view.View.GONE;
                otherFlaggedStopVisibility = otherFlaggedStop ? android.view.View.VISIBLE : android.view.View.GONE;
            // loadWeight keeps its default of 0 when the offer has no Load.
            if (offerDetailLoad != null) {
                // read offerDetail.load.weight
                loadWeight = offerDetailLoad.getWeight();
            }
        }
        // Runs for bit 0x2, 0x4 or 0x8. The inner 0xa check leaves the names and visibility alone
        // when only the formatter changed.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (booking != null) {
                    // read booking.lastname
                    bookingLastname = booking.getLastname();
                    // read booking.firstname
                    bookingFirstname = booking.getFirstname();
                }
                // A null Driver hides timeTv with GONE; any Driver makes it VISIBLE.
                boolean bookingIsNull = booking == null;
                if((dirtyFlags & 0xaL) != 0) {
                    if(bookingIsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read booking == null ? View.GONE : View.VISIBLE
                bookingVisibility = bookingIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // The phone is read from the current booking on every 0xe pass, including passes where
            // only the formatter changed. This is needed because the 0xa branch above skips the
            // booking reads when only 0x4 is set.
            java.lang.String bookingPhone = booking != null ? booking.getPhone() : null;
            // Without a formatter, formattedPhone stays null, so timeTv's text is set to null even
            // when the Driver has a phone.
            if (pricing != null) {
                // read pricing.formatInternational(booking.phone)
                formattedPhone = pricing.formatInternational(bookingPhone);
            }
        }
        // titleTv gets the delivery date and totalTv the pickup date; both go through bindDate,
        // tagged StopType.DELIVERY and StopType.PICKUP.
        if ((dirtyFlags & 0x9L) != 0) {
            TextBindingAdapters.bindDate(this.titleTv, offerDetailDelivery, StopType.DELIVERY);
            this.iconIv.setVisibility(flaggedPickupOrDeliveryVisibility);
            TextBindingAdapters.bindPallets(this.routeTv, offerDetailLoad);
            this.mapIv.setVisibility(otherFlaggedStopVisibility);
            TextBindingAdapters.bindPath(this.routePath, offerDetailPickup, offerDetailDelivery);
            TextBindingAdapters.bindDate(this.totalTv, offerDetailPickup, StopType.PICKUP);
            TextBindingAdapters.bindWeight(this.noteTv, loadWeight);
        }
        // Example: setBooking(null) sets 0x2. Since 0x2 & 0xa is nonzero, both names go to null
        // and timeTv becomes GONE. Since 0x2 & 0xe is nonzero, its text is then set to null too.
        if ((dirtyFlags & 0xaL) != 0) {
            TextBindingAdapters.bindFullName(this.priceTv, bookingFirstname, bookingLastname);
            TextBindingAdapters.bindInitials(this.dateTv, bookingFirstname, bookingLastname);
            this.timeTv.setVisibility(bookingVisibility);
        }
        // Example: setPhoneFormatter alone leaves dirty at 0x4. Both 0x4 & 0x9 and 0x4 & 0xa are
        // 0, so only this setText runs.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, formattedPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offerDetail
        flag 1 (0x2L): booking
        flag 2 (0x4L): pricing
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
