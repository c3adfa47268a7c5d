/*
 * Supplies dashboard metrics for invoices, missions and proposals, each as an RxJava Single. Each
 * loader picks its source by the session settings name. The fixed test-account name reads a
 * bundled JSON asset with Gson, and any other name calls the API service. Invoice metrics are
 * converted to a domain type, while mission and proposal metrics are returned in their API form.
 */
package com.caldabex.android.driver.data.mapping

import android.content.Context
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.api.model.ApiInvoicesMetric
import com.caldabex.android.driver.api.model.ApiMissionsMetric
import com.caldabex.android.driver.api.model.ApiProposalsMetric
import com.caldabex.android.driver.offer.InvoicesMetric
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.utils.readAssetsFile
import com.google.gson.Gson
import io.reactivex.Single
import javax.inject.Inject

class MetricsRepository @Inject constructor(
    private val context: Context,
    private val ctkService: ApiService2,
    private val userSession: UserSession
) {

    fun loadInvoiceMetrics(): Single<InvoicesMetric> {

        fun fetchReal(): Single<ApiInvoicesMetric> =
            ctkService.getCompanyInvoiceMetrics(userSession.settings.uuid)

        // The asset is read and parsed before Single.just runs, so a read or parse error is thrown
        // from this call rather than emitted as a Single error; the same holds for the other demo
        // loaders.
        fun fetchDemo(): Single<ApiInvoicesMetric> =
            Single.just(Gson().fromJson(context.assets.readAssetsFile("demo/demo-invoices-metrics.json"), ApiInvoicesMetric::class.java))

        // The store review account reads bundled demo metrics instead of calling the API
        return (if (userSession.settings.name == "Google Play Store test") fetchDemo()
        else fetchReal()).map { it.toDomain() }
    }

    fun loadMissionMetrics(): Single<ApiMissionsMetric> {

        // Dispatchers get company-wide mission metrics keyed by the settings uuid, and other users
        // get their own metrics from a call that takes no id.
        fun fetchReal(): Single<ApiMissionsMetric> =
            if (userSession.hasDispatcherRole()) ctkService.getCompanyMissionMetrics(userSession.settings.uuid)
            else ctkService.getMyMissionMetrics()

        fun fetchDemo(): Single<ApiMissionsMetric> =
            Single.just(Gson().fromJson(context.assets.readAssetsFile("demo/demo-missions-metrics.json"), ApiMissionsMetric::class.java))

        return if (userSession.settings.name == "Google Play Store test") fetchDemo()
        else fetchReal()
    }

    fun loadProposalMetrics(): Single<ApiProposalsMetric> {
        fun fetchReal(): Single<ApiProposalsMetric> =
            ctkService.getProposalMetrics(userSession.settings.uuid)
        fun fetchDemo(): Single<ApiProposalsMetric> =
            Single.just(Gson().fromJson(context.assets.readAssetsFile("demo/demo-proposals-metrics.json"), ApiProposalsMetric::class.java))

        return if (userSession.settings.name == "Google Play Store test") fetchDemo()
        else fetchReal()
    }
}
