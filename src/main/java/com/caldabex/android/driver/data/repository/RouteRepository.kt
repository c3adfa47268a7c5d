/*
 * Fetches time series over an optional start and end range from TimeSeriesRepository and returns
 * the list unchanged. Either bound may be null.
 */
package com.caldabex.android.driver.data.repository

import com.caldabex.android.driver.data.mapping.TimeSeriesRepository
import com.caldabex.android.driver.offer.TimeSeries
import io.reactivex.Single
import javax.inject.Inject

class RouteRepository @Inject constructor(
        private val remote: TimeSeriesRepository
) {

    fun getRoutes(start: String?, end: String?): Single<List<TimeSeries>> =
            remote.fetchTimeSeries(start, end)
}
