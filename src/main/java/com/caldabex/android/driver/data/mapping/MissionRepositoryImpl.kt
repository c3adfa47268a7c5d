/*
 * Loads and updates missions for the injected company, turning API models into domain types. For
 * most operations it first checks whether the company name is the demo account's: if so, it
 * answers from bundled JSON assets or completes at once, and otherwise it calls ApiService2. The
 * driver role picks between personal and company endpoints for single-mission reads. Per-state
 * counts reuse the two list methods with a zero limit and read only the page metadata, so the demo
 * check also covers them.
 */
package com.caldabex.android.driver.data.mapping

import android.content.Context
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.api.v1.role.DriverRole.DISPATCHER
import com.caldabex.android.driver.api.v1.role.DriverRole.DISPATCHER_DRIVER
import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.api.model.ApiBilling
import com.caldabex.android.driver.api.model.ApiMission
import com.caldabex.android.driver.api.model.ApiMissionOrder
import com.caldabex.android.driver.api.model.ApiTravel
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.api.model.MissionState.CANCELED
import com.caldabex.android.driver.api.model.MissionState.COMPLETED
import com.caldabex.android.driver.api.model.MissionState.IN_PROGRESS
import com.caldabex.android.driver.api.model.MissionState.PLANNED
import com.caldabex.android.driver.data.repository.MissionRepository
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Billing
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.offer.Travel
import com.caldabex.android.driver.mission.filter.MissionFilter
import com.caldabex.android.driver.api.ApiDriverUuidBody
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.utils.createSingleOfItems
import com.caldabex.android.driver.utils.readAssetsFile
import com.caldabex.android.driver.utils.getGsonWithAdapters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The Context is used only to read demo assets, and the company uuid is the path key for every
 * company-scoped call.
 */
class MissionRepositoryImpl @Inject constructor(
    private val context: Context,
    private val company: User.Company,
    private val service: ApiService2,
    private val role: DriverRole,
) : MissionRepository {

    /**
     * The state picks the sort key, and the tracking filters are joined into one comma-separated
     * string. A null tracking list sends null, but an empty list sends an empty string. The
     * trailing map converts both the demo page and the remote page to domain missions.
     */
    override fun getMyMissions(
        state: MissionState?,
        page: Int?,
        limit: Int?,
        tracking: List<MissionFilter>?
    ): Single<PagedItems<Mission>> =
            if (company.name == "Google Play Store test") {
                loadDemoMissions(state, page)
            } else {
                // A null state and any state not listed fall back to pickup_date; for example,
                // COMPLETED sends -update_date.
                val sort = when (state) {
                    IN_PROGRESS -> "-pickup_date"
                    COMPLETED -> "-update_date"
                    CANCELED -> "-cancellation_date"
                    else -> "pickup_date"
                }
                service.getMyMissions(state, page, limit, sort, if (tracking != null) joinFilterNames(tracking) else null)
            }.map(this::toDomain)

    override fun getCompanyMissions(
        state: MissionState?,
        page: Int?,
        limit: Int?,
        tracking: List<MissionFilter>?
    ): Single<PagedItems<Mission>> =
            if (company.name == "Google Play Store test") {
                loadDemoMissions(state, page)
            } else {
                val sort = when (state) {
                    IN_PROGRESS -> "-pickup_date"
                    COMPLETED -> "-update_date"
                    CANCELED -> "-cancellation_date"
                    else -> "pickup_date"
                }
                // This endpoint takes the joined tracking string before page and limit, unlike
                // getMyMissions, so keep the argument order when editing either method.
                service.getCompanyMissions(
                        company.uuid,
                        state,
                        if (tracking != null) joinFilterNames(tracking) else null,
                        page,
                        limit,
                        sort
                )
            }.map(this::toDomain)

    /**
     * The driver must carry a uuid. The !! throws when this method is called, before any
     * subscription, even though the demo branch never uses the uuid.
     */
    fun assignDriver(mission: Mission, driver: Driver): Completable =
            if (company.name == "Google Play Store test") {
                Completable.complete()
            } else {
                service.changeMissionDriver(company.uuid, mission.uuid, ApiDriverUuidBody(driver.uuid!!))
            }

    /**
     * The step is sent as its enum constant name in lower case, so a constant named FOO_BAR would
     * go out as foo_bar.
     */
    fun updateMissionStep(missionUuid: String, stepType: StopType): Completable =
            if (company.name == "Google Play Store test") {
                Completable.complete()
            } else {
                service.completeMissionStep(company.uuid, missionUuid, stepType.name.toLowerCase())
            }

    fun getMissionBilling(missionUuid: String): Single<Billing> =
            if (company.name == "Google Play Store test") {
                Single.just(
                        Gson().fromJson(
                                context.assets.readAssetsFile("demo/demo-mission-billing.json"),
                                ApiBilling::class.java
                        )
                )
            } else {
                service.getMissionBilling(company.uuid, missionUuid)
            }.map { it.toDomain() }

    fun getMissionDetail(missionUuid: String): Single<Mission> =
            if (company.name == "Google Play Store test") {
                // The uuid is ignored here, and a random mission from the bundled planned page is
                // returned. If that asset held no items, random() on the empty range would throw
                // NoSuchElementException.
                loadDemoMissions(PLANNED, 1).map { it.items[it.items.indices.random()] }
            } else {
                // Only DISPATCHER and DISPATCHER_DRIVER read through the company endpoint; every other
                // role reads its own mission.
                when (role) {
                    DISPATCHER,
                    DISPATCHER_DRIVER -> service.getCompanyMission(company.uuid, missionUuid)
                    else -> service.getMyMission(missionUuid)
                }
            }.map { it.toDomain() }

    /**
     * The demo branch returns a fixed document URL. Neither branch maps the result, so callers
     * receive the API model.
     */
    fun getMissionDocument(missionUuid: String): Single<ApiMissionOrder> =
            if (company.name == "Google Play Store test") {
                Single.just(
                        ApiMissionOrder(
                                url = "https://documents.example/demo/general-conditions.pdf"
                        )
                )
            } else {
                service.getMissionOrder(company.uuid, missionUuid)
            }

    /**
     * Makes one count request for each MissionState constant and pairs each count with its state.
     * It then collects the pairs into a map, so the order in which the requests finish does not
     * matter. If any single count fails, the whole Single fails.
     */
    fun getMissionCountsByState(isManager: Boolean): Single<Map<MissionState, Int>> =
            Observable.just(MissionState.values().asList())
                    .flatMapIterable { it }
                    .flatMap({ state ->
                        if (isManager) {
                            countCompanyMissions(state)
                        } else {
                            countMyMissions(state)
                        }
                    }, { state, count -> state to count })
                    .toMap({ it.first }, { it.second })

    /**
     * Lower-cases each filter name and adds commas only between entries. Filters named FOO and BAR
     * give foo,bar, one filter gives no comma, and an empty list gives an empty string.
     */
    private fun joinFilterNames(filters: List<MissionFilter>): String {
        val str = StringBuilder()
        for (index in filters.indices) {
            str.append(filters[index].name.toLowerCase())
            if (index < filters.size - 1)
                    str.append(",")
        }
        return str.toString()
    }

    /**
     * Converts the items in order and keeps the page metadata as it is, so counts and paging info
     * survive the mapping.
     */
    private fun toDomain(page: PagedItems<ApiMission>): PagedItems<Mission> {
        val list = ArrayList<Mission>()
        for (mission in page.items) {
            list.add(mission.toDomain())
        }
        return PagedItems(list, page.meta)
    }

    // The demo account only has bundled data for the first page of planned missions.
    private fun loadDemoMissions(
        status: MissionState? = null,
        page: Int? = null
    ): Single<PagedItems<ApiMission>> =
            if (page == 1 && status == PLANNED) {
                // This path uses the adapter-enabled Gson with the type token, because the page
                // holds generic ApiMission items.
                Single.just(
                        GsonBuilder()
                                .getGsonWithAdapters()
                                .fromJson<PagedItems<ApiMission>>(
                                        context.assets.readAssetsFile("demo/demo-missions.json"),
                                        MissionPageTypeToken().type
                                )
                )
            } else {
                // Every other page or state, including null, is answered from here, so demo counts
                // for states other than PLANNED come from this branch.
                createSingleOfItems()
            }

    /**
     * With limit 0 only the metadata is wanted, and its itemCount becomes the count. In demo mode
     * the limit is ignored, and the planned count is the itemCount stored in the asset.
     */
    private fun countMyMissions(state: MissionState) =
            getMyMissions(
                    state,
                    page = 1,
                    limit = 0,
            ).map { it.meta.itemCount }.toObservable()

    private fun countCompanyMissions(state: MissionState) =
            getCompanyMissions(
                    state,
                    page = 1,
                    limit = 0,
            ).map { it.meta.itemCount }.toObservable()

    /**
     * The subclass keeps the generic PagedItems<ApiMission> type for Gson, which a plain class literal
     * would lose to erasure.
     */
    private class MissionPageTypeToken : TypeToken<PagedItems<ApiMission>>()

    /**
     * Here only DRIVER uses the personal endpoint. In getMissionDetail, by contrast, every role
     * except the two dispatcher roles does. A role that is neither would therefore read its detail
     * personally but its travel through the company.
     */
    fun getTravel(missionUuid: String): Single<Travel> =
            if (company.name == "Google Play Store test") {
                Single.just(
                        Gson()
                                .fromJson(
                                        context.assets.readAssetsFile("demo/demo-travel.json"),
                                        ApiTravel::class.java
                                )
                                .toDomain()
                )
            } else {
                if (role == DriverRole.DRIVER) {
                    service.getMyMissionTravel(missionUuid)
                } else {
                    service.getMissionTravel(company.uuid, missionUuid)
                }.map { it.toDomain() }
            }

    /**
     * No demo check is made here, so the service is called even for the demo company.
     */
    fun getProofOfDeliveryUrl(missionUuid: String): Single<String> =
            service.getProofOfDelivery(company.uuid, missionUuid).map { it.url }
}
