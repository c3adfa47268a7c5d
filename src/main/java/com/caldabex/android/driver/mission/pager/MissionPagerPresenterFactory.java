/*
 * Dagger factory that builds a MissionsPagerPresenter by handing its dependencies to
 * MissionsPagerModule.provideMissionsPagerPresenter. get resolves the repository, error handler,
 * session, analytics tracker and network-state Observable from their providers. It then passes
 * them, with the module, to the static provideMissionPresenter, which rejects a null result.
 * create is a static shortcut for the constructor with the same arguments.
 */
package com.caldabex.android.driver.mission.pager;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.data.repository.MissionRepositoryImpl;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class MissionPagerPresenterFactory implements Factory<MissionsPagerPresenter> {
    private final MissionsPagerModule module;

    private final Provider<MissionRepositoryImpl> missionRepositoryProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<UserSession> sessionProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Supplies the Observable of Boolean network states that the presenter is built with, resolved
     * fresh on every get call.
     */
    private final Provider<Observable<Boolean>> networkStateObservableProvider;

    public MissionPagerPresenterFactory(MissionsPagerModule module,
            Provider<MissionRepositoryImpl> missionRepositoryProvider,
            Provider<ErrorHandler> errorHandlerProvider, Provider<UserSession> sessionProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Observable<Boolean>> networkStateObservableProvider) {
        this.module = module;
        this.missionRepositoryProvider = missionRepositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.networkStateObservableProvider = networkStateObservableProvider;
    }

    @Override
    public MissionsPagerPresenter get() {
        // Providers are resolved left to right in parameter order, and every get call goes back to
        // the module instead of caching a presenter in this factory.
        return provideMissionPresenter(module, missionRepositoryProvider.get(),
                errorHandlerProvider.get(), sessionProvider.get(), analyticsTrackerProvider.get(),
                networkStateObservableProvider.get());
    }

    public static MissionPagerPresenterFactory create(MissionsPagerModule module,
            Provider<MissionRepositoryImpl> missionRepositoryProvider,
            Provider<ErrorHandler> errorHandlerProvider, Provider<UserSession> sessionProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Observable<Boolean>> networkStateObservableProvider) {
        return new MissionPagerPresenterFactory(module, missionRepositoryProvider, errorHandlerProvider, sessionProvider, analyticsTrackerProvider, networkStateObservableProvider);
    }

    /**
     * Static, so generated code that already holds resolved values can build the presenter without
     * creating a factory instance.
     */
    public static MissionsPagerPresenter provideMissionPresenter(
            MissionsPagerModule instance, MissionRepositoryImpl missionRepository,
            ErrorHandler errorHandler, UserSession session, AnalyticsTracker analyticsTracker,
            Observable<Boolean> networkStateObservable) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null, so a presenter binding can never be null here.
        return Preconditions.checkNotNullFromProvides(instance.provideMissionsPagerPresenter(missionRepository, errorHandler, session, analyticsTracker, networkStateObservable));
    }
}
