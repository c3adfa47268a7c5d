/*
 * Supplies the profile screen to Dagger: the view is the instance given to the constructor, and
 * the presenter is a ProfilePresenterImpl built from it with the injected session, auth repository
 * and analytics tracker.
 */
package com.caldabex.android.driver.profile

import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.service.AuthRepository
import dagger.Module
import dagger.Provides

@Module
class ProfileModule(private val mView: ProfileView) {

  @Provides
  fun provideView(): ProfileView {
    return this.mView
  }

  @Provides
  fun providePresenter(
    view: ProfileView,
    userSession: UserSession,
    authService: AuthRepository,
    firebaseAnalyticsTracker: AnalyticsTracker,
  ): ProfilePresenter {
    return ProfilePresenterImpl(view, userSession, authService, firebaseAnalyticsTracker)
  }
}
