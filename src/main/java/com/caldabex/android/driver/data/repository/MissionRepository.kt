/*
 * Sets out paged mission queries, one for the user's own missions and one for the company's, with
 * a shared set of optional filters.
 */
package com.caldabex.android.driver.data.repository

import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.mission.filter.MissionFilter
import com.caldabex.android.driver.offer.Mission
import io.reactivex.Single

interface MissionRepository {
    /**
     * Kotlin applies these null defaults to calls made through this interface, and overriding
     * functions cannot declare defaults of their own.
     */
    fun getMyMissions(state: MissionState? = null, page: Int? = null, limit: Int? = null, tracking: List<MissionFilter>? = null): Single<PagedItems<Mission>>
    fun getCompanyMissions(state: MissionState? = null, page: Int? = null, limit: Int? = null, tracking: List<MissionFilter>? = null): Single<PagedItems<Mission>>
}
