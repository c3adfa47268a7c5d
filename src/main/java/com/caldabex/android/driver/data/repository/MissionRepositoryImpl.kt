/*
 * Implements MissionRepository and adds single-mission calls, each passed straight to the
 * mapping-layer MissionRepositoryImpl. The two paged queries normalise the filter list before
 * sending it, and every other method forwards its arguments unchanged. Results come back as the
 * remote's Single or Completable, with no caching or extra error handling in this class.
 */
package com.caldabex.android.driver.data.repository

import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.api.model.ApiMissionOrder
import com.caldabex.android.driver.mission.filter.MissionFilter
import com.caldabex.android.driver.offer.Billing
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.offer.Travel
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The remote type shares the simple name MissionRepositoryImpl with this class, so it is written
 * fully qualified to avoid a name clash.
 */
class MissionRepositoryImpl @Inject constructor(
        private val remote: com.caldabex.android.driver.data.mapping.MissionRepositoryImpl,
        role: DriverRole
) : MissionRepository {

    // An empty filter list is sent as no filter at all
    override fun getMyMissions(state: MissionState?, page: Int?, limit: Int?, tracking: List<MissionFilter>?): Single<PagedItems<Mission>> =
            remote.getMyMissions(state=state, page=page, limit=limit, tracking=tracking.takeIf { !it.isNullOrEmpty() })

    /**
     * Normalises the filter list the same way as getMyMissions: emptyList() becomes null and a
     * null list stays null, so the remote call gets either at least one filter or none.
     */
    override fun getCompanyMissions(state: MissionState?, page: Int?, limit: Int?, tracking: List<MissionFilter>?): Single<PagedItems<Mission>> =
            remote.getCompanyMissions(state=state, page=page, limit=limit, tracking=tracking.takeIf { !it.isNullOrEmpty() })

    fun assignDriverToMission(mission: Mission, driver: Driver): Completable =
            remote.assignDriver(mission, driver)

    fun updateMissionStep(missionUuid: String, stepType: StopType): Completable =
            remote.updateMissionStep(missionUuid, stepType)

    /**
     * Returns the billing that getMissionBilling emits for this UUID.
     */
    fun getMission(missionUuid: String): Single<Billing> =
            remote.getMissionBilling(missionUuid)

    fun getMissionDetails(missionUuid: String): Single<Mission> =
            remote.getMissionDetail(missionUuid)

    /**
     * Returns the ApiMissionOrder that the remote getMissionDocument emits.
     */
    fun getMissionSteps(missionUuid: String): Single<ApiMissionOrder> =
            remote.getMissionDocument(missionUuid)

    /**
     * When forCompany is true, the remote counts company missions; when it is false, it counts the
     * user's own. The map is keyed by MissionState.
     */
    fun getMissionCounts(forCompany: Boolean): Single<Map<MissionState, Int>> =
            remote.getMissionCountsByState(forCompany)

    /**
     * The String emitted is whatever getProofOfDeliveryUrl returns for the mission.
     */
    fun getMissionStatus(missionUuid: String): Single<String> =
            remote.getProofOfDeliveryUrl(missionUuid)

    fun getMissionPosition(missionUuid: String): Single<Travel> =
            remote.getTravel(missionUuid)


}
