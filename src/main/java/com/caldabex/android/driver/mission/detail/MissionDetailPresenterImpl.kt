/*
 * Loads one mission by its uuid from the repository on the io scheduler and handles the result on
 * the main thread. A first load goes straight to the attached view; a refresh goes out through the
 * subject. Each request toggles the view's loading state, and failures go to the ErrorHandler.
 * Call attachView first, because every view call is null-safe and is skipped while no view is set.
 */
package com.caldabex.android.driver.mission.detail

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject

class MissionDetailPresenterImpl(
    private val missionUuid: String,
    private val repository: MissionRepositoryImpl,
    private val missionSubject: Subject<Mission>,
    private val nem: ErrorHandler
) : MissionDetailPresenter {

    private val disposables = CompositeDisposable()
    private var view: MissionDetailView? = null

    override fun detach() {
        // A disposed CompositeDisposable disposes anything added later, so after detach
        // loadMission starts no new work and this presenter cannot be reused.
        disposables.dispose()
        view = null
    }

    override fun onMissionUpdate(mission: Mission?) {
        // A null mission means none is known yet, so it triggers a first, non-refresh load.
        if (mission == null) {
            loadMission(missionUuid, refresh = false)
        } else {
            view?.showMission(mission)
        }
    }

    override fun attachView(view: MissionDetailView) {
        this.view = view
    }

    override fun onRefresh() {
        loadMission(missionUuid, refresh = true)
    }

    private fun loadMission(uuid: String, refresh: Boolean) {
        // setLoading(true) runs on subscribe, and doFinally resets it after success, error or
        // dispose.
        disposables.add(repository.getMissionDetails(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.setLoading(true) }
                .doFinally { view?.setLoading(false) }
                .subscribe(
                    { mission -> deliverMission(mission, refresh) },
                    { error -> reportError(error) }
                ))
    }

    // A refresh is broadcast to every page through the subject; a first load only updates the attached view.
    private fun deliverMission(mission: Mission, refresh: Boolean) {
        // For example, onRefresh passes refresh = true and publishes to the subject, while
        // onMissionUpdate(null) passes false and calls showMission directly.
        if (refresh) {
            publishMission(mission)
        } else {
            view?.showMission(mission)
        }
    }

    private fun publishMission(mission: Mission) {
        missionSubject.onNext(mission)
    }

    private fun reportError(error: Throwable) {
        // The error is not passed to the view; doFinally has already cleared the loading state.
        nem.handleError(error)
    }

}
