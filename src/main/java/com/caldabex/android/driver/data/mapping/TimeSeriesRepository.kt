/*
 * Loads chart statistics for the current session's company and maps the response's data points
 * into TimeSeries items. One settings name short-circuits to an empty list, and no request is
 * made.
 */
package com.caldabex.android.driver.data.mapping

import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.api.model.ApiDataPoint
import com.caldabex.android.driver.api.model.toDomain
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.offer.TimeSeries
import io.reactivex.Single
import javax.inject.Inject

/**
 * Fetches chart data for the session's company; every call reads the company uuid from the current
 * session settings.
 */
class TimeSeriesRepository @Inject constructor(
    private val ctkService: ApiService2,
    private val userSession: UserSession
) {

    fun fetchTimeSeries(start: String?, end: String?): Single<List<TimeSeries>> {
        // Only an exact, case-sensitive match on this name gets an immediate empty list.
        return if (userSession.settings.name == "Google Play Store test") {
            Single.just(emptyList())
        } else {
            // The range is sent only when both bounds are present. If either is null, the overload
            // without dates is called, so a lone start or end is dropped.
            val statistics = if (start != null && end != null) {
                ctkService.getStatistics(userSession.settings.uuid, start, end)
            } else {
                ctkService.getStatistics(userSession.settings.uuid)
            }
            statistics.map(this::toDomain)
        }
    }

    /**
     * A null dataPoints list throws inside map and reaches the subscriber as an error.
     */
    private fun toDomain(dataPoint: ApiDataPoint): List<TimeSeries> = dataPoint.dataPoints!!.map { it.toDomain() }
}
