/*
 * Declares the data-binding base for fragment_booking_review. The framework's inflateInternal
 * creates a concrete subclass from the layout, and that subclass passes the views in through the
 * protected constructor. Three bindable values are held in protected fields: a Driver named
 * booking, a PhoneNumberFormatter and an Offer. This class only returns them, and the fields start
 * as null, so each getter gives null until the matching field is set. Thirteen views are kept as
 * final fields; the other view arguments are accepted but not stored.
 */
package com.caldabex.android.driver.databinding;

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
 * mPhoneFormatter and mOfferDetail into the views.
 */
public abstract class FragmentBookingReviewBinding extends ViewDataBinding {

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed local fields
     * from it. _bindingComponent is the optional component chosen at inflate time.
     */
    protected FragmentBookingReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
                                   , ImageButton backButton
                                   , ConstraintLayout chronopickerLayout
                                   , ConstraintLayout clientContactLayout
                                   , TextView titleTv, TextView priceTv
                                   , TextView dateTv
                                   , TextView timeTv
                                   , TextView durationTv
                                   , TextView kilometersLabelTv
                                   , TextView fareTv
                                   , ImageView iconIv
                                   , LinearLayout kmLayout
                                   , TextView routeTv
                                   , ConstraintLayout loadTypeToVehicleTypeContainer
                                   , TextView locationsLabelTv
                                   , ImageView mapIv
                                   , PathView routePath
                                   , TextView totalTv
                                   , TextView vehicleTypeTv
                                   , Button confirmButton
                                   , TextView noteTv) {
        // Must come first by language rule, so the base binding is set up before any view field is
        // filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleTv = titleTv;
        this.priceTv = priceTv;
        this.dateTv = dateTv;
        this.timeTv = timeTv;
        this.fareTv = fareTv;
        this.iconIv = iconIv;
        this.routeTv = routeTv;
        this.mapIv = mapIv;
        this.routePath = routePath;
        this.totalTv = totalTv;
        this.confirmButton = confirmButton;
        this.noteTv = noteTv;
    }

    /**
     * Implemented by the generated subclass; this base only keeps the mBooking field that
     * getBooking returns.
     */
    public abstract void setBooking(@Nullable Driver booking);

    @Nullable
    public Driver getBooking() {
        return mBooking;
    }

    /**
     * The parameter is named pricing, but its type is the PhoneNumberFormatter that
     * mPhoneFormatter holds.
     */
    public abstract void setPhoneFormatter(@Nullable PhoneNumberFormatter pricing);

    @Nullable
    public PhoneNumberFormatter getPhoneFormatter() {
        return mPhoneFormatter;
    }

    public abstract void setOfferDetail(@Nullable Offer offerDetail);

    @Nullable
    public Offer getOfferDetail() {
        return mOfferDetail;
    }

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView fareTv;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView routeTv;

    @NonNull
    public final ImageView mapIv;

    @NonNull
    public final PathView routePath;

    @NonNull
    public final TextView totalTv;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView noteTv;

    /**
     * Bindable marks these as properties the data binding library can observe by name. They are
     * protected so the subclass setters can write them.
     */
    @Bindable
    protected Driver mBooking;
    @Bindable
    protected PhoneNumberFormatter mPhoneFormatter;
    @Bindable
    protected Offer mOfferDetail;

    /**
     * Uses the process-wide default component, which DataBindingUtil returns as null unless one
     * was set.
     */
    @NonNull
    public static FragmentBookingReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBookingReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_booking_review through the data binding
        // machinery and casts the result. The object returned is the generated subclass, not this
        // abstract type.
        return ViewDataBinding.<FragmentBookingReviewBinding>inflateInternal(inflater, R.layout.fragment_booking_review, root, attachToRoot, component);
    }
}
