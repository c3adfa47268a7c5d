/*
 * Fills four injected fields of MissionDetailActivity: the mission change observable, the tracking
 * manager, the event bus and the presenter. The constructor stores one Provider per field.
 * injectMembers calls each provider's get() once and passes the result to the matching static
 * inject method, which assigns the field directly. Each static method can also be called alone to
 * set a single field.
 */
package com.caldabex.android.driver.mission.detail;

import com.caldabex.android.driver.events.EventBus;
import com.caldabex.android.driver.offer.Mission;
import com.caldabex.android.driver.tracking.MissionStatusHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MissionDetailActivity_MembersInjector implements MembersInjector<MissionDetailActivity> {
    private final Provider<io.reactivex.Observable<Mission>> mMissionChangeObservableProvider;

    private final Provider<EventBus> mRxBusProvider;

    private final Provider<MissionStatusHelper> mTrackingManagerProvider;

    private final Provider<MissionDetailPresenter> presenterProvider;

    /**
     * Callers must pass providers in this parameter order (observable, tracking manager, bus,
     * presenter), which is not the order the fields are declared in.
     */
    public MissionDetailActivity_MembersInjector(Provider<io.reactivex.Observable<Mission>> mMissionChangeObservableProvider, Provider<MissionStatusHelper> mTrackingManagerProvider, Provider<EventBus> mRxBusProvider, Provider<MissionDetailPresenter> presenterProvider) {
        this.mMissionChangeObservableProvider = mMissionChangeObservableProvider;
        this.mTrackingManagerProvider = mTrackingManagerProvider;
        this.mRxBusProvider = mRxBusProvider;
        this.presenterProvider = presenterProvider;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.MissionDetailActivity.mMissionChangeObservable")
    public static void injectMissionChangeObservable(MissionDetailActivity instance, io.reactivex.Observable<Mission> mMissionChangeObservable) {
        // Direct assignment needs the activity field to be visible from this package; making it
        // private would break this line.
        instance.mMissionChangeObservable = mMissionChangeObservable;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.MissionDetailActivity.mPresenter")
    public static void injectPresenter(MissionDetailActivity instance, MissionDetailPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.MissionDetailActivity.mRxBus")
    public static void injectRxBus(MissionDetailActivity instance, EventBus mRxBus) {
        instance.mRxBus = mRxBus;
    }

    @InjectedFieldSignature("com.caldabex.android.driver.mission.detail.MissionDetailActivity.mTrackingManager")
    public static void injectTrackingManager(MissionDetailActivity instance, MissionStatusHelper mTrackingManager) {
        instance.mTrackingManager = mTrackingManager;
    }

    /**
     * Runs the four assignments in a fixed order and returns nothing, changing only the instance.
     * A provider that throws stops injection partway and leaves the later fields unset.
     */
    public void injectMembers(MissionDetailActivity missionDetailActivity) {
        injectMissionChangeObservable(missionDetailActivity, this.mMissionChangeObservableProvider.get());
        injectTrackingManager(missionDetailActivity, this.mTrackingManagerProvider.get());
        injectRxBus(missionDetailActivity, this.mRxBusProvider.get());
        injectPresenter(missionDetailActivity, this.presenterProvider.get());
    }
}
