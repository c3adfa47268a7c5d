/*
 * Dagger module that builds the pager presenter as a MissionCountPresenter. It passes along the
 * repository, error handler, session, analytics tracker and the Boolean countChangedObservable
 * stream, all resolved from the enclosing component's graph.
 */
package com.caldabex.android.driver.mission.pager

import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides
import io.reactivex.Observable

/**
 * Provides contextual utilities related to the missions pager screen
 */
@Module
class MissionsPagerModule {

    @Provides
    fun provideMissionsPagerPresenter(
        repository: MissionRepositoryImpl,
        nem: ErrorHandler,
        session: UserSession,
        firebaseAnalyticsTracker: AnalyticsTracker,
        countChangedObservable: Observable<Boolean>
    ): MissionsPagerPresenter = MissionCountPresenter(
        repository,
        nem,
        session,
        firebaseAnalyticsTracker,
        countChangedObservable
    )
}
