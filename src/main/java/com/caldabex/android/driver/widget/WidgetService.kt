/*
 * Runs a one-off background job that loads counts for the signed-in company and pushes them as
 * broadcasts to CtkAppWidgetProvider. The companion schedules or cancels the job under one fixed
 * id. When the job starts with the expected extra, onStartJob injects dependencies and loadForRole
 * picks one RxJava chain by role. Each chain fetches on the io scheduler, sends loading on and
 * off, then sends the filled WidgetCountData or an error flag. jobParams and disposables are
 * shared between the chains and the job callbacks, and jobFinished ends the job after either
 * outcome.
 */
package com.caldabex.android.driver.widget

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import com.caldabex.android.driver.App
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.data.repository.DriverRepository
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.offer.MissionsMetric
import com.caldabex.android.driver.offer.ProposalsMetric
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class WidgetService : JobService() {

    companion object Scheduler {

        /**
         * Enqueues the job under id 7000, and setOverrideDeadline(0) lets it run without waiting.
         * Scheduling again with the same id replaces a pending job rather than adding a second
         * one.
         */
        fun schedule(context: Context) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val backgroundStartAction = JobInfo.Builder(7000, ComponentName(context, WidgetService::class.java))
            val extras = PersistableBundle().also {
                // onStartJob loads only when this key is present, so a job started without these
                // extras does no work.
                it.putString("appWidgetService:start_action", "appWidgetService:start_action")
            }

            scheduler.schedule(backgroundStartAction.setExtras(extras).setOverrideDeadline(0L).build())
        }

        /**
         * Uses the same id 7000 as schedule, so it removes that job.
         */
        fun cancel(context: Context) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.cancel(7000)
        }
    }

    @Inject
    lateinit var company: User.Company

    @Inject
    lateinit var offerRepo: OfferRepositoryImpl

    @Inject
    lateinit var metricRepo: DriverRepository

    @Inject
    lateinit var driverRepo: DeliveryRepositoryImpl

    @Inject
    lateinit var nem: ErrorHandler

    /**
     * Holds every running load so onStopJob can dispose them, and its size tells onStartJob
     * whether a load began.
     */
    private val disposables = CompositeDisposable()

    // The running job's parameters, handed back to jobFinished once its counts are broadcast.
    private var jobParams: JobParameters? = null

    /**
     * Counts drivers as the size of the loaded deliveries' item list; an empty list gives 0.
     */
    private fun fetchDriverCount() = driverRepo.loadDeliveries().map {
        it.items.size
    }

    private fun fetchMetrics() = metricRepo.loadSettings().map {
        it.toDomain().counts
    }

    private fun fetchOfferCount(search: Search?) = offerRepo.countOffers(search)

    private fun fetchSummary() = metricRepo.loadCompany().map {
        it.toDomain()
    }

    /**
     * Checks the roles in order: DRIVER, then MONO_DRIVER, then either dispatcher role. Only the
     * first match starts a flow. If none matches, nothing is added to disposables, so onStartJob
     * returns false.
     */
    private fun loadForRole() {
        when {
            company.roles.contains(DriverRole.DRIVER) -> {
                loadMetricsFlow()
            }

            company.roles.contains(DriverRole.MONO_DRIVER) -> {
                loadBidFlow()
            }

            company.roles.contains(DriverRole.DISPATCHER) || company.roles.contains(DriverRole.DISPATCHER_DRIVER) -> {
                loadOfferFlow()
            }
        }
    }

    /**
     * Runs four requests one after another. Each flatMap stores the previous result in data before
     * starting the next request, so the widget gets all four counts together, or only the error
     * broadcast if any request fails. Example: 3 own bids and 2 driver bids store bids = 5.
     */
    private fun loadOfferFlow() {
        val data = WidgetCountData()

        val fetchDisposable = fetchOfferCount(null).subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    notifyLoading(true)
                }.doAfterTerminate {
                    notifyLoading(false)
                }.flatMap { offerCount ->
                    data.offers = offerCount
                    fetchMetrics()
                }.flatMap { missionsCount ->
                    data.missions = missionsCount
                    fetchSummary()
                }.flatMap { bidsCount ->
                    data.bids = bidsCount.counts.ownBids.plus(bidsCount.counts.driverBids)
                    fetchDriverCount()
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Int> {
                    data.drivers = it
                    notifyData(data)
                }, this::onLoadFail)

        disposables.add(fetchDisposable)
    }

    /**
     * Fetches only the mission counts, so offers, bids and drivers stay null in the broadcast.
     */
    private fun loadMetricsFlow() {
        val data = WidgetCountData()

        val fetchDisposable = fetchMetrics().subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    notifyLoading(true)
                }.doAfterTerminate {
                    notifyLoading(false)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<MissionsMetric.Counts> {
                    data.missions = it
                    notifyData(data)
                }, this::onLoadFail)

        disposables.add(fetchDisposable)
    }

    /**
     * Works like loadOfferFlow without the driver request. Here bids counts only ownBids, and
     * drivers stays null.
     */
    private fun loadBidFlow() {
        val data = WidgetCountData()

        val fetchDisposable = fetchOfferCount(null).subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    notifyLoading(true)
                }.doAfterTerminate {
                    notifyLoading(false)
                }.flatMap { offerCount ->
                    data.offers = offerCount
                    fetchMetrics()
                }.flatMap { missionsCount ->
                    data.missions = missionsCount
                    fetchSummary()
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ProposalsMetric> {
                    data.bids = it.counts.ownBids
                    notifyData(data)
                }, this::onLoadFail)

        disposables.add(fetchDisposable)
    }

    /**
     * Broadcasts only the error flag and ends the job with no retry; the throwable itself is not
     * passed on.
     */
    private fun onLoadFail(throwable: Throwable) {
        broadcastState(null, null, true)
        jobFinished(jobParams, false)
    }

    /**
     * Builds one broadcast that carries only the arguments that are non-null, so a loading update,
     * a data update and an error update each arrive as separate intents.
     */
    private fun broadcastState(data: WidgetCountData?, loading: Boolean?, errorOccurred: Boolean?) {
        val intent = Intent(applicationContext, CtkAppWidgetProvider::class.java)

        data?.let { countData ->
            intent.putExtra("ctk_widget:role_extra", company.roles[0].ordinal) // TODO: for multirole must aggregate over the existing data stream
            intent.putExtra("ctk_widget:data_extra", countData)
        }

        loading?.let {
            intent.putExtra("ctk_widget:loading_extra", it)
        }

        errorOccurred?.let {
            intent.putExtra("ctk_widget:error_extra", it)
        }

        intent.action = "ctk_widget:display_data_action"

        sendBroadcast(intent)
    }

    private fun notifyLoading(loading: Boolean) {
        broadcastState(null, loading, null)
    }

    private fun notifyData(data: WidgetCountData?) {
        broadcastState(data, null, null)
        // Ends the job, and false asks the scheduler not to retry it.
        jobFinished(jobParams, false)
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        params?.let {
            jobParams = it
            val extras = it.extras

            if (extras != null && extras.containsKey("appWidgetService:start_action")) {
                (application as App).sessionComponent!!.injectWidgetService(this)
                loadForRole()
            }
        }

        // True, when a load started, tells the scheduler the work goes on after this returns,
        // because the loads are asynchronous; they end the job with jobFinished.
        return disposables.size() > 0
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Disposes every running chain, so no later broadcast or jobFinished follows. A disposed
        // CompositeDisposable also disposes anything added to it later. Returning false declines a
        // reschedule.
        disposables.dispose()
        return false
    }
}
