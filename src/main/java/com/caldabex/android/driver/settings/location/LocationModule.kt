/*
 * Supplies the location settings presenter to Dagger, building a LocationPresenterImpl from the
 * session, the device Boolean stream and the analytics tracker already in the enclosing graph.
 */
package com.caldabex.android.driver.settings.location

import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.channels.UserSession
import dagger.Module
import dagger.Provides
import io.reactivex.Observable

@Module
class LocationModule {

    @Provides
    fun providePresenter(
        userSession: UserSession,
        deviceObservable: Observable<Boolean>,
        firebaseAnalyticsTracker: AnalyticsTracker
    ): LocationPresenter = LocationPresenterImpl(userSession, deviceObservable, firebaseAnalyticsTracker)
}
