/*
 * Supplies Dagger with the notifications screen presenter, built from the session and analytics
 * tracker that the enclosing component provides.
 */
package com.caldabex.android.driver.settings.notifications

import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.channels.UserSession
import dagger.Module
import dagger.Provides

@Module
class NotificationsModule {
    @Provides
    fun providePresenter(userSession: UserSession, firebaseAnalyticsTracker: AnalyticsTracker): NotificationsPresenter =
        NotificationsPresenterImpl(userSession, firebaseAnalyticsTracker)
}
