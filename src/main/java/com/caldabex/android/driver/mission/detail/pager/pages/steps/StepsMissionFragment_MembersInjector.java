/*
 * Holds one provider per MissionStepsFragment dependency. On injectMembers it reads each provider
 * once and writes the result through a static helper. The order is presenter, tracking manager,
 * then device manager, which follows the constructor's parameter order rather than the order of
 * the field declarations. Each helper sets one field and can be used alone.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.steps;

import com.caldabex.android.driver.channels.DeviceManager;
import com.caldabex.android.driver.tracking.MissionStatusHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects presenter, tracking manager and device manager into MissionStepsFragment by direct field
 * assignment.
 */
public final class StepsMissionFragment_MembersInjector implements MembersInjector<MissionStepsFragment> {
    private final Provider<DeviceManager> mDeviceManagerProvider;

    private final Provider<StepsPresenter> mPresenterProvider;

    private final Provider<MissionStatusHelper> mTrackingManagerProvider;

    /**
     * Callers pass the presenter, tracking manager and device manager in that order. The fields
     * are declared in a different order, so reading them top to bottom does not match this
     * signature.
     */
    public StepsMissionFragment_MembersInjector(Provider<StepsPresenter> mPresenterProvider, Provider<MissionStatusHelper> mTrackingManagerProvider, Provider<DeviceManager> mDeviceManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mTrackingManagerProvider = mTrackingManagerProvider;
        this.mDeviceManagerProvider = mDeviceManagerProvider;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.pager.pages.steps.MissionStepsFragment.mDeviceManager")
    public static void injectMDeviceManager(MissionStepsFragment instance, DeviceManager mDeviceManager) {
        // Direct assignment requires mDeviceManager to be reachable from this package.
        instance.mDeviceManager = mDeviceManager;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.pager.pages.steps.MissionStepsFragment.mPresenter")
    public static void injectMPresenter(MissionStepsFragment instance, StepsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.pager.pages.steps.MissionStepsFragment.mTrackingManager")
    public static void injectMTrackingManager(MissionStepsFragment instance, MissionStatusHelper mTrackingManager) {
        instance.mTrackingManager = mTrackingManager;
    }

    /**
     * A provider that throws stops injection here and leaves the later fields unset.
     */
    public void injectMembers(MissionStepsFragment missionStepsFragment) {
        injectMPresenter(missionStepsFragment, this.mPresenterProvider.get());
        injectMTrackingManager(missionStepsFragment, this.mTrackingManagerProvider.get());
        injectMDeviceManager(missionStepsFragment, this.mDeviceManagerProvider.get());
    }
}
