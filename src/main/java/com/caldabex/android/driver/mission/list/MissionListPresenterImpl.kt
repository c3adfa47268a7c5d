/*
 * Loads pages of missions for one state and pushes them to the attached view, switching between
 * company and own missions with a constructor flag. Every load runs on the io scheduler, shows a
 * spinner while active and lands on the main thread, with errors sent to the error handler. Page
 * requests append as normal loads, while refresh reloads page 1 with forced update, signals the
 * count subject and updates the filter count. Calls are only valid between attachView and
 * detachView.
 */
package com.caldabex.android.driver.mission.list

import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.mission.filter.MissionFilterPreferences
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject

class MissionListPresenterImpl(
    private val forCompany: Boolean,
    private val state: MissionState,
    private val repository: MissionRepositoryImpl,
    private val nem: ErrorHandler,
    private val preferences: MissionFilterPreferences,
    private val firebaseAnalyticsTracker: AnalyticsTracker,
    private val countChangedSubject: Subject<Boolean>
) : MissionListPresenter {

    /**
     * Null outside attachView and detachView, so every callback goes through a safe call.
     */
    private var view: MissionListView? = null

    /**
     * Holds every load so detachView can cancel them together; once disposed it disposes anything
     * added later, so a detached instance cannot load again.
     */
    private val disposables = CompositeDisposable()

    // Loads one page of 10 missions, either the company's or the driver's own.
    private fun loadMissions(page: Int, forceUpdate: Boolean) {
        disposables.add(
            if (forCompany) {
                // Filters are read from preferences at request time, so a refresh after the filter
                // screen picks up the new ones.
                repository.getCompanyMissions(state, page, 10, preferences.load())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.setLoading(true) }
                    .doFinally { view?.setLoading(false) }
                    .subscribe({ showMissions(it, forceUpdate) },
                        { reportError(it) })
            } else {
                repository.getMyMissions(state, page, 10, preferences.load())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.setLoading(true) }
                    .doFinally { view?.setLoading(false) }
                    .subscribe({ showMissions(it, forceUpdate) },
                        { reportError(it) })
            })
    }

    private fun reportError(e: Throwable) {
        nem.handleError(e)
    }

    private fun showMissions(missions: PagedItems<Mission>, forceUpdate: Boolean) {
        view?.showMissions(missions.items, forceUpdate)
    }


    override fun detachView() {
        // Disposal triggers doFinally, which still finds the view because it is cleared only on
        // the next line.
        disposables.dispose()
        view = null
    }

    override fun attachView(view: MissionListView) {
        this.view = view
    }

    override fun onMissionClick(mission: Mission) {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_mission_open)
        view?.openMission(mission)
    }

    override fun onFilterClick() {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_mission_filter_click)
        view?.showFilterScreen()
    }

    override fun onPageRequested(page: Int) = loadMissions(page, false)

    override fun onRefresh() {
        // Page 1 with forceUpdate true; the page-size of 10 is fixed in loadMissions.
        loadMissions(1, true)
        countChangedSubject.onNext(true)
        // The count is set right away from the stored filters, before the reload finishes.
        view?.showCount(preferences.load().size)
    }
}
