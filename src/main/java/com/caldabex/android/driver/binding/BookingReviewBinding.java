package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.offer.Driver;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;
import com.caldabex.android.driver.offer.Offer;
import com.caldabex.android.driver.view.PathView;

/**
 * Base binding for fragment_booking_review. Subclasses implement the setters and push mBooking,
 * mPricing and mOfferDetail into the views.
 */
public abstract class BookingReviewBinding extends ViewDataBinding {

    /**
     * Several views are accepted but not kept, including chronopickerLayout, clientContactLayout,
     * durationTv, kilometersLabelTv, kmLayout, loadTypeToVehicleTypeContainer, locationsLabelTv
     * and vehicleTypeTv. Only the fields assigned below can be reached from outside.
     */
    protected BookingReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
                                   , ImageButton backButton
                                   , ConstraintLayout chronopickerLayout
                                   , ConstraintLayout clientContactLayout
                                   , TextView companyNameTv, TextView dateRangeTv
                                   , TextView dateTv
                                   , TextView durationLabelTv
                                   , TextView durationTv
                                   , TextView kilometersLabelTv
                                   , TextView kilometersTv
                                   , ImageView kilometersIv
                                   , LinearLayout kmLayout
                                   , TextView loadTypeTv
                                   , ConstraintLayout loadTypeToVehicleTypeContainer
                                   , TextView locationsLabelTv
                                   , ImageView mapIv
                                   , PathView pathView
                                   , TextView totalTv
                                   , TextView vehicleTypeTv
                                   , Button confirmButton
                                   , TextView otherDivisionsTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.companyNameTv = companyNameTv;
        this.dateRangeTv = dateRangeTv;
        this.dateTv = dateTv;
        this.durationLabelTv = durationLabelTv;
        this.kilometersTv = kilometersTv;
        this.kilometersIv = kilometersIv;
        this.loadTypeTv = loadTypeTv;
        this.mapIv = mapIv;
        this.pathView = pathView;
        this.totalTv = totalTv;
        this.confirmButton = confirmButton;
        this.otherDivisionsTv = otherDivisionsTv;
    }

    /**
     * All three setters take nullable values. Types are as declared: booking is a Driver and
     * pricing is a PhoneNumberFormatter.
     */
    public abstract void setBooking(@Nullable Driver booking);

    public abstract void setPricing(@Nullable PhoneNumberFormatter pricing);

    public abstract void setOfferDetail(@Nullable Offer offerDetail);

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView companyNameTv;

    @NonNull
    public final TextView dateRangeTv;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView durationLabelTv;

    @NonNull
    public final TextView kilometersTv;

    @NonNull
    public final ImageView kilometersIv;

    @NonNull
    public final TextView loadTypeTv;

    @NonNull
    public final ImageView mapIv;

    @NonNull
    public final PathView pathView;

    @NonNull
    public final TextView totalTv;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView otherDivisionsTv;

    @Bindable
    protected Driver mBooking;
    @Bindable
    protected PhoneNumberFormatter mPricing;
    @Bindable
    protected Offer mOfferDetail;

    @NonNull
    public static BookingReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. Custom adapters registered elsewhere apply only if
        // that default has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BookingReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout this binding is tied to. Passing a component here
        // overrides the default for this inflation only.
        return ViewDataBinding.<BookingReviewBinding>inflateInternal(inflater, R.layout.fragment_booking_review, root, attachToRoot, component);
    }
}
