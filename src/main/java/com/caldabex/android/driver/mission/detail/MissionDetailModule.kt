package com.caldabex.android.driver.mission.detail

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides
import h.a.g0.b
import h.a.g0.d
import h.a.l

@Module
class MissionDetailModule(private val missionUuid: String) {

    @Provides
    fun provideMissionSubject(): d<Mission> {
        return b.c()
    }

    @Provides
    fun providePresenter(repository: MissionRepositoryImpl, subject: d<Mission>, nem: ErrorHandler): MissionDetailPresenter {
        return MissionDetailPresenterImpl(missionUuid, repository, subject, nem)
    }

    @Provides
    fun provideMissionObservable(subject: d<Mission>): l<Mission> {
        return subject
    }
}
