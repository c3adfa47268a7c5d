/*
 * Dagger factory that builds a ProfilePresenter through ProfileModule.providePresenter. get
 * resolves the view, session, auth repository and tracker from their providers and passes them to
 * the static provideProfilePresenter. That method throws if the module returns null. The view is
 * itself a binding, which ProfileViewFactory builds from ProfileModule.provideView.
 */
package com.caldabex.android.driver.profile;

import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.service.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
    private final ProfileModule module;

    /**
     * The view arrives through a provider, like the other dependencies, and is resolved again on
     * every get call.
     */
    private final Provider<ProfileView> viewProvider;

    private final Provider<UserSession> sessionProvider;

    private final Provider<AuthRepository> authRepositoryProvider;

    private final Provider<AnalyticsTracker> trackerProvider;

    public ProfilePresenterFactory(ProfileModule module, Provider<ProfileView> viewProvider,
            Provider<UserSession> sessionProvider,
            Provider<AuthRepository> authRepositoryProvider,
            Provider<AnalyticsTracker> trackerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.sessionProvider = sessionProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public ProfilePresenter get() {
        // Every call resolves all four providers and calls the module again, so this factory holds
        // no presenter of its own.
        return provideProfilePresenter(module, viewProvider.get(), sessionProvider.get(), authRepositoryProvider.get(), trackerProvider.get());
    }

    public static ProfilePresenterFactory create(ProfileModule module,
            Provider<ProfileView> viewProvider, Provider<UserSession> sessionProvider,
            Provider<AuthRepository> authRepositoryProvider,
            Provider<AnalyticsTracker> trackerProvider) {
        return new ProfilePresenterFactory(module, viewProvider, sessionProvider, authRepositoryProvider, trackerProvider);
    }

    public static ProfilePresenter provideProfilePresenter(ProfileModule instance,
            ProfileView view, UserSession session, AuthRepository authRepository,
            AnalyticsTracker tracker) {
        // Throws a NullPointerException if providePresenter returns null.
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, session, authRepository, tracker));
    }
}
