/*
 * Drives the driver dashboard. It loads the offer count, saved searches, mission and proposal
 * metrics, and route time series from the repositories on the IO scheduler, and delivers each
 * result on the main thread to the attached view. Every subscription goes into one
 * CompositeDisposable. Every view call goes through a nullable reference, so results arriving with
 * no view attached are dropped. Failures go to the ErrorHandler, and a 401 or 403 from any
 * dashboard load cancels all pending work.
 */
package com.caldabex.android.driver.dashboard

import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.model.ApiMissionsMetric
import com.caldabex.android.driver.api.model.ApiProposalsMetric
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.data.repository.DriverRepository
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.data.repository.RouteRepository
import com.caldabex.android.driver.offer.MissionsMetric
import com.caldabex.android.driver.offer.ProposalsMetric
import com.caldabex.android.driver.offer.TimeSeries
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class SearchPresenterImpl(
    private val offerRepo: OfferRepositoryImpl,
    private val metricRepo: DriverRepository,
    private val statsRepo: RouteRepository,
    private val nem: ErrorHandler,
    private val firebaseAnalyticsTracker: AnalyticsTracker
) :
    DashboardPresenter {

    /**
     * Holds every running subscription. It is cleared, not disposed, so later calls can still add
     * to it after a detach or an auth failure.
     */
    private val disposables = CompositeDisposable()
    /**
     * Cache of the last loaded route series, handed to the statistics screen. It is empty until
     * loadStats succeeds, and it is emptied again when each reload starts.
     */
    private val timeSeries = ArrayList<TimeSeries>()
    private var view: DashboardView? = null

    override fun attachView(view: DashboardView) {
        this.view = view
    }

    override fun detach() {
        this.view = null
        // Clearing cancels in-flight requests, so their success and error callbacks never run
        // after detach.
        this.disposables.clear()
    }

    override fun toggleAlert(search: Search) {
        // The search passed in already carries the new enableNotif value. Success shows it as is,
        // and failure shows it with the flag inverted. Unlike the loads, this path does not touch
        // the refreshing indicator.
        val disposable = offerRepo.updateSearch(search.uuid, search)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showSearchUpdated(search)
            }) {
                handleSearchUpdateError(search, it)
            }
        disposables.add(disposable)
    }

    override fun editSearch(search: Search) {
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_search_edit)
        view?.openEditSearch(search)
    }

    override fun showStatistics() {
        view?.openStatistics(timeSeries)
    }

    override fun reloadSearches() {
        loadSearches()
    }

    override fun refresh() {
        loadAll()
    }

    override fun deleteSearch(search: Search) {
        firebaseAnalyticsTracker.trackEvent(
            R.string.fa_event_search_remove
        )

        // Only a successful delete removes the item from the view. A failure leaves the list
        // untouched and reports through showDeleteSearchError.
        val disposable = offerRepo.deleteSearch(search.uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.setRefreshing(true) }
            .doFinally { view?.setRefreshing(false) }
            .subscribe({
                showSearchRemoved(search)
            }) {
                showDeleteSearchError(it)
            }
        disposables.add(disposable)
    }

    override fun openMissions() {
        view?.navigateToMissions()
    }

    override fun applySearch(search: Search) {
        view?.openSavedSearch(search)
    }

    override fun openProposals() {
        view?.navigateToProposals()
    }

    /**
     * loadMainOfferCount calls this with a null search.
     */
    private fun countOffers(search: Search?): Single<Int> = offerRepo.countOffers(search)

    private fun loadMainOfferCount() {
        // Each load toggles the refreshing indicator on its own. When loadAll runs five loads
        // together, whichever one finishes first turns it off. doFinally also runs when the
        // subscription is disposed.
        val disposable = countOffers(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.setRefreshing(true) }
            .doFinally { view?.setRefreshing(false) }
            .subscribe({
                onLoadMainOfferCountSucceed(it)
            }) {
                onLoadFail(it)
            }
        disposables.add(disposable)
    }

    private fun loadSearches() {
        val disposable = offerRepo.getSearchHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.setRefreshing(true) }
            .doFinally { view?.setRefreshing(false) }
            .subscribe({ searches ->
                onLoadSearchesSucceed(searches)
            }) {
                onLoadFail(it)
            }

        disposables.add(disposable)
    }

    private fun loadMissionsMetric() {
        // The mapper sits after observeOn, so the conversion to the domain metric runs on the main
        // thread.
        val disposable = metricRepo.loadSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.setRefreshing(true) }
            .doFinally { view?.setRefreshing(false) }
            .map(MissionsMetricMapper)
            .subscribe({ metric ->
                onLoadMissionsMetricSucceed(metric)
            }) {
                onLoadFail(it)
            }
        disposables.add(disposable)
    }

    private fun loadProposalsMetric() {
        val disposable = metricRepo.loadCompany()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.setRefreshing(true) }
            .doFinally { view?.setRefreshing(false) }
            .map(ProposalsMetricMapper)
            .subscribe({ metric ->
                onLoadProposalsMetricSucceed(metric)
            }) {
                onLoadFail(it)
            }
        disposables.add(disposable)
    }

    private fun loadStats() {
        // This first clear means showStatistics opened during a reload gets an empty list, not
        // stale data.
        timeSeries.clear()
        val disposable = statsRepo.getRoutes(null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.setRefreshing(true) }
            .doFinally { view?.setRefreshing(false) }
            .doOnSuccess {
                // The cache is replaced with the raw series before it is reduced to totals, so the
                // statistics screen receives the full list.
                this.timeSeries.clear()
                this.timeSeries.addAll(it)
            }
            .map(TimeSeriesStatsMapper)
            .subscribe({ stats ->
                onLoadStatsSucceed(stats)
            }) {
                onLoadFail(it)
            }
        disposables.add(disposable)
    }

    private fun onLoadMainOfferCountSucceed(count: Int) {
        view?.showOfferCount(count)
    }

    private fun onLoadSearchesSucceed(searches: List<Pair<Search, Int>>) {
        view?.showSearches(searches)
    }

    private fun onLoadMissionsMetricSucceed(metric: MissionsMetric) {
        view?.showMissionMetric(metric)
    }

    private fun onLoadProposalsMetricSucceed(metric: ProposalsMetric) {
        view?.showProposalMetric(metric)
    }

    private fun onLoadStatsSucceed(stats: Pair<Int, Double>) {
        view?.showStatisticsCard(stats)
    }

    /**
     * All five requests start at once and finish in any order. A 401 or 403 from any of them
     * cancels the others still pending.
     */
    private fun loadAll() {
        loadMainOfferCount()
        loadSearches()
        loadMissionsMetric()
        loadProposalsMetric()
        loadStats()
    }

    private fun onLoadFail(e: Throwable) {
        // Drop the remaining loads once the session is no longer authorized
        if (e is HttpException) {
            // Clearing cancels the other dashboard loads too, so their callbacks never run. The
            // error still goes to the handler below.
            if (e.code() == 401 || e.code() == 403) {
                disposables.clear()
            }
        }
        nem.handleError(e)
    }

    private fun handleSearchUpdateError(search: Search, e: Throwable) {
        nem.handleError(e)
        // Show the search with the flag reverted, since the update failed
        view?.updateSearchItem(search.copy(enableNotif = !search.enableNotif))
    }

    private fun showSearchUpdated(search: Search) {
        view?.updateSearchItem(search)
    }

    private fun showSearchRemoved(search: Search) {
        view?.removeSearchItem(search)
    }

    private fun showDeleteSearchError(e: Throwable) {
        // Passes the handler a pairing of status 400 with the delete-failure message.
        nem.handleError(e, 400 to R.string.dashboard_delete_search_fail)
    }

    /**
     * Stateless singletons, so each map call reuses the same converter instance.
     */
    private object MissionsMetricMapper : Function<ApiMissionsMetric, MissionsMetric> {
        override fun apply(apiMetric: ApiMissionsMetric): MissionsMetric = apiMetric.toDomain()
    }

    private object ProposalsMetricMapper : Function<ApiProposalsMetric, ProposalsMetric> {
        override fun apply(apiMetric: ApiProposalsMetric): ProposalsMetric = apiMetric.toDomain()
    }

    private object TimeSeriesStatsMapper :
        Function<List<TimeSeries>, Pair<Int, Double>> {
        override fun apply(series: List<TimeSeries>): Pair<Int, Double> {
            // For example, two entries with missionCount 3 and 5 and revenue 10.5 and 4.0 give
            // Pair(8, 14.5). An empty list gives Pair(0, 0.0).
            val totalMissions = series.sumBy { it.missionCount }
            val totalRevenue = series.sumByDouble { it.revenue }
            return Pair(totalMissions, totalRevenue)
        }

    }
}
