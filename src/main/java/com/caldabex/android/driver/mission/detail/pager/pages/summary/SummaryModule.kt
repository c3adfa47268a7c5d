/*
 * Dagger module that builds the summary presenter for one mission. The mission comes from the
 * module's constructor, while the graph injects the repository, error handler and mission subject.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.summary

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.Subject

@Module
class SummaryModule(private val mission: Mission) {

    @Provides
    fun providePresenter(
        repository: MissionRepositoryImpl,
        nem: ErrorHandler,
        subject: Subject<Mission>) : SummaryPresenter {
        return DefaultSummaryPresenter(mission, repository, nem, subject)
    }
}
