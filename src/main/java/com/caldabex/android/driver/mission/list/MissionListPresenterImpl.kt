package com.caldabex.android.driver.mission.list

import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.data.v2.entity.MissionState
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.mission.filter.MissionFilterPreferences
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Loads pages of missions for one state and forwards them to the attached view.
 */
class MissionListPresenterImpl(
    private val forCompany: Boolean,
    private val state: MissionState,
    private val repository: MissionRepositoryImpl,
    private val nem: ErrorHandler,
    private val preferences: MissionFilterPreferences,
    private val firebaseAnalyticsTracker: AnalyticsTracker,
    private val countChangedSubject: h.a.g0.d<Boolean>
) : MissionListPresenter {

    /**
     * Null while detached; every view call is null-safe, so late results are dropped.
     */
    private var view: MissionListView? = null

    private val disposables = h.a.z.a_2()

    // Loads one page of 10 missions, either the company's or the driver's own.
    private fun loadMissions(page: Int, forceUpdate: Boolean) {
        // Pages hold 10 items. Filters are read on each call, so the latest saved filters apply.
        // The spinner turns on at subscribe and off when the request ends.
        disposables.b(
            if (forCompany) {
                repository.getCompanyMissions2(state, page, 10, preferences.load())
                    .r(h.a.f0.a_2.b())
                    .o(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.setLoading(true) }
                    .f { view?.setLoading(false) }
                    .subscribe({ showMissions(it, forceUpdate) },
                        { reportError(it) })
            } else {
                repository.getMyMissions2(state, page, 10, preferences.load())
                    .r(h.a.f0.a_2.b())
                    .o(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.setLoading(true) }
                    .f { view?.setLoading(false) }
                    .subscribe({ showMissions(it, forceUpdate) },
                        { reportError(it) })
            })
    }

    private fun reportError(e: Throwable) {
        nem.handleError(e)
    }

    private fun showMissions(missions: PagedItems<Mission>, forceUpdate: Boolean) {
        view?.showOffers(missions.items, forceUpdate)
    }


    /**
     * Cancels every pending load before clearing the view.
     */
    override fun detachView() {
        disposables.dispose()
        view = null
    }

    override fun attachView(view: MissionListView) {
        this.view = view
    }

    override fun onOfferClick(mission: Mission) {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_mission_open)
        view?.showOffer(mission)
    }

    /**
     * Only tracks the click and asks the view to open the filter screen.
     */
    override fun loadOffers() {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_mission_filter_click)
        view?.showEmpty()
    }

    /**
     * Paging keeps existing items, while a refresh restarts at page 1 with forceUpdate.
     */
    override fun onPositionChanged(page: Int) = loadMissions(page, false)

    override fun onRefresh() {
        loadMissions(1, true)
        countChangedSubject.onNext(true)
        // The count shown is the size of the same filter set the new request uses.
        view?.showCount(preferences.load().size)
    }
}
