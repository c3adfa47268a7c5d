/*
 * Drives the mission summary page by loading the route and order document and assigning drivers
 * through the repository, then passing results to the attached SummaryView. Each request runs on
 * the io scheduler, delivers on the main thread and is held in one CompositeDisposable. Call
 * attachView before any load. Calling detach cancels everything still pending.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.summary

import com.caldabex.android.driver.R
import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.offer.Travel
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject

class DefaultSummaryPresenter(
    private val mission: Mission,
    private val repository: MissionRepositoryImpl,
    private val nem: ErrorHandler,
    private val subject: Subject<Mission>
): SummaryPresenter {
    private var view: SummaryView? = null
    /**
     * Once detach has disposed it, any subscription added later is disposed at once, so requests
     * made after detach never reach the view.
     */
    private val disposables = CompositeDisposable()

    override fun attachView(view: SummaryView) {
        this.view = view
    }

    override fun detach() {
        disposables.dispose()
        view = null
    }

    override fun loadRoute() {
        // Route failures are reported with a route-specific default message, unlike the other
        // requests.
        val disposable = repository.getMissionPosition(mission.uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ route -> showRoute(route) }, this::reportRouteError)
        disposables.add(disposable)
    }

    override fun loadMissionOrder() {
        val disposable = repository.getMissionSteps(mission.uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ item -> view?.showMissionOrder(item.url) }, nem::handleError)

        disposables.add(disposable)
    }

    override fun assignDriver(driver: Driver) {
        val disposable = repository.assignDriverToMission(mission, driver)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The view is updated first. Then a copy of the mission with the new driver is
                // pushed to the shared subject so its listeners see the change. The held mission
                // itself is left unchanged.
                showDriver(driver)
                // update local mission
                subject.onNext(mission.copy(driver = driver))
            }, this::reportError)
        disposables.add(disposable)
    }

    override fun callPhone(phone: String) {
        view?.dialPhone(phone)
    }

    override fun onChangeDriverClick() {
        view?.openDriverPicker()
    }

    private fun showRoute(route: Travel) {
        view?.showRoute(route)
    }

    private fun showDriver(driver: Driver) {
        view?.showDriverInfo(driver)
    }

    private fun reportError(error: Throwable) {
        nem.handleError(error)
    }

    private fun reportRouteError(error: Throwable) {
        nem.handleError(error, defaultRes = R.string.missiondetail_error_load_route_fail)
    }
}
