/*
 * Dagger module for one mission detail screen, keyed by the mission uuid it is built with. It
 * provides the Subject, exposes it again as a read-only Observable, and builds the presenter for
 * that uuid.
 */
package com.caldabex.android.driver.mission.detail

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

@Module
class MissionDetailModule(private val missionUuid: String) {

    @Provides
    fun provideMissionSubject(): Subject<Mission> {
        // A PublishSubject keeps no value; it only emits to subscribers present at the time.
        return PublishSubject.create()
    }

    @Provides
    fun providePresenter(repository: MissionRepositoryImpl, subject: Subject<Mission>, nem: ErrorHandler): MissionDetailPresenter {
        return MissionDetailPresenterImpl(missionUuid, repository, subject, nem)
    }

    @Provides
    fun provideMissionObservable(subject: Subject<Mission>): Observable<Mission> {
        // Returns the injected subject under the Observable type, so consumers can subscribe but
        // not emit.
        return subject
    }
}
