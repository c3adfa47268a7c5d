/*
 * Supplies the mission list presenter and a filter preferences object to the list screen's
 * injection. The mission state and the company flag are not part of the graph, so they ride in on
 * the constructor and are handed to the presenter together with the injected repository, error
 * handler, analytics tracker and count subject.
 */
package com.caldabex.android.driver.mission.list

import android.content.Context
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.mission.filter.MissionFilterPreferences
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.Subject

@Module
class MissionListModule(private val state: MissionState, private val forCompany: Boolean) {

    /**
     * Unscoped, so each injection point asking for it gets a new instance built from the context.
     */
    @Provides
    fun provideFilterPreferences(context: Context) = MissionFilterPreferences(context)

    /**
     * Also unscoped, so every inject call builds a fresh presenter.
     */
    @Provides
    fun providePresenter(
        repository: MissionRepositoryImpl,
        nem: ErrorHandler,
        pref: MissionFilterPreferences,
        firebaseAnalyticsTracker: AnalyticsTracker,
        countChangedSubject: Subject<Boolean>
    ): MissionListPresenter = MissionListPresenterImpl(
        forCompany,
        state,
        repository,
        nem,
        pref,
        firebaseAnalyticsTracker,
        countChangedSubject
    )

}
