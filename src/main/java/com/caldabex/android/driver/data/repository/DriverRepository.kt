/*
 * Gives access to three metric streams from MetricsRepository, each fetched with no arguments.
 * loadDriver yields invoice metrics, loadSettings yields mission metrics and loadCompany yields
 * proposal metrics.
 */
package com.caldabex.android.driver.data.repository

import com.caldabex.android.driver.api.model.ApiMissionsMetric
import com.caldabex.android.driver.api.model.ApiProposalsMetric
import com.caldabex.android.driver.data.mapping.MetricsRepository
import com.caldabex.android.driver.offer.InvoicesMetric
import io.reactivex.Single
import javax.inject.Inject

class DriverRepository @Inject constructor(
        private val remote: MetricsRepository
) {
    fun loadDriver(): Single<InvoicesMetric> = remote.loadInvoiceMetrics()
    fun loadSettings(): Single<ApiMissionsMetric> = remote.loadMissionMetrics()
    fun loadCompany(): Single<ApiProposalsMetric> = remote.loadProposalMetrics()
}
