/*
 * Declares the typed views and the two data-binding variables for one step block of a detailed
 * offer. A subclass supplies setStep and setStepType, while the getters only read the protected
 * mStep and mStepType fields that the subclass writes. ViewDataBinding, the base class, tracks
 * changes and reapplies bindings afterwards. View fields are fixed at construction, whereas step
 * and stepType can be replaced at any time and may be null.
 */
package com.caldabex.android.driver.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caldabex.android.driver.geo.StopType;
import com.caldabex.android.driver.offer.Step;
import com.caldabex.android.driver.view.CtkTruckAddressAccessibilityView;

/**
 * Base binding for include_detailed_offer_step, one pickup or delivery step; MissionDetailBinding
 * binds step and stepType to it.
 */
public abstract class BaseMissionDetailBinding extends ViewDataBinding {

    /**
     * Protected, so only a subclass builds this binding, passing every view it has already found
     * in the layout. _localFieldCount is handed to ViewDataBinding as the number of observable
     * local fields it tracks for change notification.
     */
    protected BaseMissionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
                                       , CtkTruckAddressAccessibilityView accessView
                                       , TextView cityTv
                                       , TextView endTimeTv
                                       , ImageView flagIv
                                       , TextView handlingLabelTv
                                       , LinearLayout handlingLayout
                                       , TextView handlingValueTv
                                       , TextView localtimeLabel
                                       , TextView commentLabelTv
                                       , TextView missionCompanyTv
                                       , Group missionContactGroup
                                       , TextView missionContactPhoneTv
                                       , Space missionContactSpacerView
                                       , TextView missionContactTitle
                                       , TextView missionContactTv
                                       , Group missionReferenceGroup
                                       , TextView missionReferenceTitle
                                       , TextView missionReferenceTv
                                       , TextView starterTv
                                       , TextView missionStreetTv
                                       , TextView streetPostalCodeTv
                                       , TextView tailliftLabelTv
                                       , LinearLayout tailliftLayout
                                       , TextView tailliftValueTv
                                       , TextView startTimeTv
                                       , TextView timeSlotTv) {
        // Java requires the superclass constructor first; the view fields are final, so they are
        // assigned here once and never replaced.
        super(_bindingComponent, _root, _localFieldCount);
        this.accessView = accessView;
        this.cityTv = cityTv;
        this.endTimeTv = endTimeTv;
        this.flagIv = flagIv;
        this.handlingLabelTv = handlingLabelTv;
        this.handlingLayout = handlingLayout;
        this.handlingValueTv = handlingValueTv;
        this.localtimeLabel = localtimeLabel;
        this.commentLabelTv = commentLabelTv;
        this.missionCompanyTv = missionCompanyTv;
        this.missionContactGroup = missionContactGroup;
        this.missionContactPhoneTv = missionContactPhoneTv;
        this.missionContactSpacerView = missionContactSpacerView;
        this.missionContactTitle = missionContactTitle;
        this.missionContactTv = missionContactTv;
        this.missionReferenceGroup = missionReferenceGroup;
        this.missionReferenceTitle = missionReferenceTitle;
        this.missionReferenceTv = missionReferenceTv;
        this.starterTv = starterTv;
        this.missionStreetTv = missionStreetTv;
        this.streetPostalCodeTv = streetPostalCodeTv;
        this.tailliftLabelTv = tailliftLabelTv;
        this.tailliftLayout = tailliftLayout;
        this.tailliftValueTv = tailliftValueTv;
        this.startTimeTv = startTimeTv;
        this.timeSlotTv = timeSlotTv;
    }

    @NonNull
    public final CtkTruckAddressAccessibilityView accessView;

    @NonNull
    public final TextView cityTv;

    @NonNull
    public final TextView endTimeTv;

    @NonNull
    public final ImageView flagIv;

    @NonNull
    public final TextView handlingLabelTv;

    @NonNull
    public final LinearLayout handlingLayout;

    @NonNull
    public final TextView handlingValueTv;

    @NonNull
    public final TextView localtimeLabel;

    @NonNull
    public final TextView commentLabelTv;

    @NonNull
    public final TextView missionCompanyTv;

    /**
     * A Group, like missionReferenceGroup below: setting its visibility applies to each view the
     * layout lists in it, so those contact views are shown or hidden together.
     */
    @NonNull
    public final Group missionContactGroup;

    @NonNull
    public final TextView missionContactPhoneTv;

    @NonNull
    public final Space missionContactSpacerView;

    @NonNull
    public final TextView missionContactTitle;

    @NonNull
    public final TextView missionContactTv;

    @NonNull
    public final Group missionReferenceGroup;

    @NonNull
    public final TextView missionReferenceTitle;

    @NonNull
    public final TextView missionReferenceTv;

    @NonNull
    public final TextView starterTv;

    @NonNull
    public final TextView missionStreetTv;

    @NonNull
    public final TextView streetPostalCodeTv;

    @NonNull
    public final TextView tailliftLabelTv;

    @NonNull
    public final LinearLayout tailliftLayout;

    @NonNull
    public final TextView tailliftValueTv;

    @NonNull
    public final TextView startTimeTv;

    @NonNull
    public final TextView timeSlotTv;

    /**
     * Returns whatever is currently in mStep, which is null until something stores a step there;
     * reading it starts no binding work.
     */
    @Nullable
    public Step getStep() {
        return mStep;
    }

    /**
     * Abstract, so how a new step reaches mStep and the views is decided by the subclass; getStep
     * sees the value only if that implementation writes mStep.
     */
    public abstract void setStep(@Nullable Step step);

    @Nullable
    public StopType getStepType() {
        return mStepType;
    }

    /**
     * Same contract as setStep, applied to mStepType and getStepType; the annotation allows null.
     */
    public abstract void setStepType(@Nullable StopType stepType);

    @Bindable
    protected Step mStep;

    /**
     * Its BR id is BR.stepType (14); a null StopType is allowed, as the setter's annotation shows.
     */
    @Bindable
    protected StopType mStepType;
}
