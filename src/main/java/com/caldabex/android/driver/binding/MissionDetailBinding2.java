/*
 * Holds the views of the mission summary layout together with three bound values: a Mission, a
 * Driver and a PhoneNumberFormatter. A subclass supplies the setters that store them. Besides
 * single views, it nests three other bindings: loadContainer for the load, and viewPickup and
 * viewDelivery, both BaseMissionDetailBinding. Their views are reached through those bindings
 * rather than looked up again. The static bind methods attach this type to a view tree already
 * inflated from include_mission_summary.
 */
package com.caldabex.android.driver.binding;

import android.view.View;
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
import com.caldabex.android.driver.offer.Mission;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;

/**
 * Base binding for include_mission_summary, the summary of a mission; MissionDetailBindingImpl2
 * binds mission, driver and phoneFormatter to it.
 */
public abstract class MissionDetailBinding2 extends ViewDataBinding {

    /**
     * The subclass passes every view and nested binding already resolved from the inflated tree.
     * They are stored once in final fields, so replacing a view means building a new binding.
     */
    protected MissionDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
                                    , ImageButton changeDriverButton
                                    , TextView fullNameTv
                                    , TextView initialsTv
                                    , TextView driverPhoneTv
                                    , ImageView imageView4
                                    , IncludeContentBinding loadContainer
                                    , ConstraintLayout driverSectionLayout
                                    , ConstraintLayout missionDriverTextGroup
                                    , TextView driverSectionTv
                                    , Button missionOrderDownloadButton
                                    , LinearLayout shipperSectionLayout
                                    , TextView shipperSectionTv
                                    , TextView missionsStatusCommentTv
                                    , TextView referenceTv
                                    , TextView secondaryTv
                                    , TextView shipperNameTv
                                    , TextView shipperPhoneTv
                                    , LinearLayout secondaryLayout
                                    , ImageView statusIcon
                                    , TextView statusTv
                                    , ImageView progressIndicator
                                    , BaseMissionDetailBinding viewDelivery
                                    , BaseMissionDetailBinding viewPickup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeDriverButton = changeDriverButton;
        this.fullNameTv = fullNameTv;
        this.initialsTv = initialsTv;
        this.driverPhoneTv = driverPhoneTv;
        this.imageView4 = imageView4;
        this.loadContainer = loadContainer;
        this.driverSectionLayout = driverSectionLayout;
        this.missionDriverTextGroup = missionDriverTextGroup;
        this.driverSectionTv = driverSectionTv;
        this.missionOrderDownloadButton = missionOrderDownloadButton;
        this.shipperSectionLayout = shipperSectionLayout;
        this.shipperSectionTv = shipperSectionTv;
        this.missionsStatusCommentTv = missionsStatusCommentTv;
        this.referenceTv = referenceTv;
        this.secondaryTv = secondaryTv;
        this.shipperNameTv = shipperNameTv;
        this.shipperPhoneTv = shipperPhoneTv;
        this.secondaryLayout = secondaryLayout;
        this.statusIcon = statusIcon;
        this.statusTv = statusTv;
        this.progressIndicator = progressIndicator;
        this.viewDelivery = viewDelivery;
        this.viewPickup = viewPickup;
    }

    @NonNull
    public final ImageButton changeDriverButton;

    @NonNull
    public final TextView fullNameTv;

    @NonNull
    public final TextView initialsTv;

    @NonNull
    public final TextView driverPhoneTv;

    @NonNull
    public final ImageView imageView4;

    /**
     * A nested binding with its own Load property; its text views are reached as
     * loadContainer.loadWeightTextview and the like.
     */
    @NonNull
    public final IncludeContentBinding loadContainer;

    @NonNull
    public final ConstraintLayout driverSectionLayout;

    @NonNull
    public final ConstraintLayout missionDriverTextGroup;

    @NonNull
    public final TextView driverSectionTv;

    @NonNull
    public final Button missionOrderDownloadButton;

    @NonNull
    public final LinearLayout shipperSectionLayout;

    @NonNull
    public final TextView shipperSectionTv;

    @NonNull
    public final TextView missionsStatusCommentTv;

    @NonNull
    public final TextView referenceTv;

    @NonNull
    public final TextView secondaryTv;

    @NonNull
    public final TextView shipperNameTv;

    @NonNull
    public final TextView shipperPhoneTv;

    @NonNull
    public final LinearLayout secondaryLayout;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final ImageView progressIndicator;

    /**
     * viewDelivery and viewPickup share one binding type, so the same field names reach the
     * matching views in both sections.
     */
    @NonNull
    public final BaseMissionDetailBinding viewDelivery;

    @NonNull
    public final BaseMissionDetailBinding viewPickup;

    /**
     * Reads only the protected field, so it returns null until a setter has stored a Mission.
     */
    @Nullable
    public Mission getMission() {
        return mMission;
    }

    /**
     * All three setters are abstract, and the getters rely on each one assigning its protected
     * field. A setter that skipped that step would leave its getter returning null.
     */
    public abstract void setMission(@Nullable Mission mission);

    @Nullable
    public Driver getDriver() {
        return mDriver;
    }

    public abstract void setDriver(@Nullable Driver driver);

    @Nullable
    public PhoneNumberFormatter getPhoneFormatter() {
        return mPhoneFormatter;
    }

    public abstract void setPhoneFormatter(@Nullable PhoneNumberFormatter phoneFormatter);

    @Bindable
    protected Mission mMission;

    @Bindable
    protected Driver mDriver;

    @Bindable
    protected PhoneNumberFormatter mPhoneFormatter;

    /**
     * Uses DataBindingUtil's default component, which is null unless the app set one, and
     * delegates to the two-argument form.
     */
    @NonNull
    public static MissionDetailBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MissionDetailBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells data binding which generated class to build for the view, which is
        // why the cast holds. A view inflated from another layout fails inside that lookup.
        return (MissionDetailBinding2) bind(component, view, R.layout.include_mission_summary);
    }
}
