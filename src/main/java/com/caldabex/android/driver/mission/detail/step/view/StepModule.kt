/*
 * Supplies StepComponent with a presenter bound to one mission and stop type, both passed in when
 * the fragment builds the subcomponent. The repository, status helper and mission subject come
 * from the parent graph.
 */
package com.caldabex.android.driver.mission.detail.step.view

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.MissionStatusHelper
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.Subject

@Module
class StepModule(private val mission: Mission, private val stepType: StopType) {

    @Provides
    fun providePresenter(repository: MissionRepositoryImpl, trackingManager: MissionStatusHelper,
                         subject: Subject<Mission>): StepPresenter = StepPresenterImpl(mission, stepType, repository, trackingManager, subject)
}
