package com.caldabex.android.driver.mission.detail.pager.pages.summary

import com.caldabex.android.driver.R
import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.offer.Travel
import com.caldabex.android.driver.tracking.ErrorHandler

/**
 * The mission field is never replaced, so later calls still use the mission passed in at
 * construction.
 */
class DefaultSummaryPresenter(
    private val mission: Mission,
    private val repository: MissionRepositoryImpl,
    private val nem: ErrorHandler,
    private val subject: h.a.g0.d<Mission>
): SummaryPresenter {
    private var view: SummaryView? = null
    private val disposables = h.a.z.a_2()

    override fun attachView(view: SummaryView) {
        this.view = view
    }

    /**
     * Clearing the view makes late callbacks fall through the null-safe calls.
     */
    override fun detach() {
        disposables.dispose()
        view = null
    }

    override fun loadDocuments() {
        val disposable = repository.getMissionPosition(mission.uuid)
            .r(h.a.f0.a_2.b())
            .o(h.a.y.b.a_2.a())
            .p({ route -> showRoute(route) }, this::reportRouteError)
        disposables.b(disposable)
    }

    override fun loadContact() {
        val disposable = repository.getMissionSteps(mission.uuid)
            .r(h.a.f0.a_2.b())
            .o(h.a.y.b.a_2.a())
            .p({ item -> view?.showContactPhone(item.url) }, nem::handleError)

        disposables.b(disposable)
    }

    override fun assignDriver(driver: Driver) {
        val disposable = repository.assignDriverToMission(mission, driver)
            .p(h.a.f0.a_2.b())
            .j(h.a.y.b.a_2.a())
            .n({ showDriver(driver) }, this::reportError)
        disposables.b(disposable)

        // update local mission
        subject.onNext(mission.copy(driver = driver))
    }

    override fun callPhone(phone: String) {
        view?.dialPhone(phone)
    }

    override fun hideProgress() {
        view?.showEmptyState()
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
        nem.handleError(error, messageRes = R.string.missiondetail_error_load_route_fail)
    }
}
