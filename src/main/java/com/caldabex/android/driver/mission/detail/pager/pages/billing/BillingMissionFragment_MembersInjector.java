/*
 * Injects a BillingFragment from two stored providers. injectMembers reads the presenter provider
 * first and the tracking manager provider second, calling get() once on each, and hands the values
 * to the static helpers. Each helper can be called on its own to set one field without touching
 * the other.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.billing;

import com.caldabex.android.driver.tracking.MissionStatusHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the presenter and tracking manager on BillingFragment. Both fields are assigned
 * directly, so they must stay non-private.
 */
public final class BillingMissionFragment_MembersInjector implements MembersInjector<BillingFragment> {
    private final Provider<BillingPresenter> presenterProvider;

    private final Provider<MissionStatusHelper> trackingManagerProvider;

    /**
     * The constructor takes the presenter provider first, matching the order injectMembers uses.
     */
    public BillingMissionFragment_MembersInjector(Provider<BillingPresenter> presenterProvider, Provider<MissionStatusHelper> trackingManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingFragment.presenter")
    public static void injectPresenter(BillingFragment instance, BillingPresenter presenter) {
        instance.presenter = presenter;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingFragment.trackingManager")
    public static void injectTrackingManager(BillingFragment instance, MissionStatusHelper trackingManager) {
        instance.trackingManager = trackingManager;
    }

    /**
     * If the presenter provider throws, the tracking manager is never set and the fragment is left
     * half-injected.
     */
    public void injectMembers(BillingFragment billingFragment) {
        injectPresenter(billingFragment, this.presenterProvider.get());
        injectTrackingManager(billingFragment, this.trackingManagerProvider.get());
    }
}
