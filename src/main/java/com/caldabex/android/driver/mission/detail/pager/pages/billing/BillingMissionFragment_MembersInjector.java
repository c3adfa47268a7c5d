package com.caldabex.android.driver.mission.detail.pager.pages.billing;

import com.caldabex.android.driver.tracking.MissionStatusHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the presenter and tracking manager on BillingMissionFragment. Both fields are assigned
 * directly, so they must stay non-private.
 */
public final class BillingMissionFragment_MembersInjector implements MembersInjector<BillingMissionFragment> {
    private final Provider<BillingPresenter> presenterProvider;

    private final Provider<MissionStatusHelper> trackingManagerProvider;

    public BillingMissionFragment_MembersInjector(Provider<BillingPresenter> presenterProvider, Provider<MissionStatusHelper> trackingManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingMissionFragment.presenter")
    public static void injectPresenter(BillingMissionFragment instance, BillingPresenter presenter) {
        instance.presenter = presenter;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingMissionFragment.trackingManager")
    public static void injectTrackingManager(BillingMissionFragment instance, MissionStatusHelper trackingManager) {
        instance.trackingManager = trackingManager;
    }

    /**
     * Presenter first, then tracking manager. Each provider is queried once per call.
     */
    public void injectMembers(BillingMissionFragment billingFragment) {
        injectPresenter(billingFragment, this.presenterProvider.get());
        injectTrackingManager(billingFragment, this.trackingManagerProvider.get());
    }
}
