/*
 * Tells Dagger how to build the statistics presenter from the repository, user session, error
 * handler and context.
 */
package com.caldabex.android.driver.statistics

import android.content.Context
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.data.repository.RouteRepository
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class StatisticsModule {
    @Provides
    fun provideStatisticsPresenter(statisticsRepository: RouteRepository,
                                   userSession: UserSession, nem: ErrorHandler,
                                   context: Context) : StatisticsPresenter {
        // The binding has no scope annotation, so each injection gets a new presenter.
        return StatisticsPresenterImpl(statisticsRepository, userSession, nem, context)
    }
}
