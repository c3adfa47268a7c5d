package com.caldabex.android.driver.data.mapping

import android.content.Context
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.api.model.ApiInvoicesMetric
import com.caldabex.android.driver.api.model.ApiMissionsMetric
import com.caldabex.android.driver.api.model.ApiProposalsMetric
import com.caldabex.android.driver.offer.InvoicesMetric
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.utils.readAssetFile
import com.google.gson.Gson
import h.a.t
import javax.inject.Inject

class MetricsRepository @Inject constructor(
    private val context: Context,
    private val ctkService: ApiService2,
    private val userSession: UserSession
) {

    fun loadInvoiceMetrics(): t<InvoicesMetric> {

        fun fetchReal(): t<ApiInvoicesMetric> =
            ctkService.getCompanyInvoiceMetrics(userSession.company().id)

        // The asset is read and parsed when this is called, on the calling thread, before anything
        // is subscribed. Nothing here caches the result.
        fun fetchDemo(): t<ApiInvoicesMetric> =
            t.m(Gson().fromJson(readAssetFile(context.assets, "demo/demo-invoices-metrics.json"), ApiInvoicesMetric::class.java))

        // The store review account reads bundled demo metrics instead of calling the API
        return (if (userSession.company().name == "Google Play Store test") fetchDemo()
        else fetchReal()).n { it.toDomain() }
    }

    fun loadMissionMetrics(): t<ApiMissionsMetric> {

        // Dispatchers get the company-wide mission metrics; other users get only their own.
        fun fetchReal(): t<ApiMissionsMetric> =
            if (userSession.hasDispatcherRole()) ctkService.getCompanyMissionMetrics(userSession.company().id)
            else ctkService.getMyMissionMetrics()

        fun fetchDemo(): t<ApiMissionsMetric> =
            t.m(Gson().fromJson(readAssetFile(context.assets, "demo/demo-missions-metrics.json"), ApiMissionsMetric::class.java))

        // The company name is read on every call, so the data source follows the session's current
        // company.
        return if (userSession.company().name == "Google Play Store test") fetchDemo()
        else fetchReal()
    }

    fun loadProposalMetrics(): t<ApiProposalsMetric> {
        fun fetchReal(): t<ApiProposalsMetric> =
            ctkService.getProposalMetrics(userSession.company().id)
        fun fetchDemo(): t<ApiProposalsMetric> =
            t.m(Gson().fromJson(readAssetFile(context.assets, "demo/demo-proposals-metrics.json"), ApiProposalsMetric::class.java))

        return if (userSession.company().name == "Google Play Store test") fetchDemo()
        else fetchReal()
    }
}
