package com.caldabex.android.driver.data.mapping

import android.content.Context
import com.caldabex.android.driver.api.ApiPostBookingBody
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.order.sort.OrderSort
import com.caldabex.android.driver.api.model.ApiOffer
import com.caldabex.android.driver.api.model.ApiTravel
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.data.repository.OfferRepository
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offer.Travel
import com.caldabex.android.driver.utils.getGsonWithAdapters
import com.caldabex.android.driver.utils.createSingleOfItems
import com.caldabex.android.driver.utils.readAssetsFile
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The company's name selects the demo branch and its uuid is the first argument of each
 * ApiService2 request; context is only used to read the demo asset files.
 */
class OfferRepositoryImpl @Inject constructor(
    private val context: Context,
    private val company: User.Company,
    private val api_v2: ApiService2,
) : OfferRepository {

    // ── Utilitaires ───────────────────────────────────────────────────────────

    private fun joinIsoCodes(codes: List<String>?): String? =
        if (codes.isNullOrEmpty()) null
        else buildString {
            // Joins with commas and no trailing separator, e.g. [FR, DE] becomes FR,DE; a null or
            // empty list yields null rather than an empty string.
            codes.forEachIndexed { i, code ->
                append(code)
                if (i != codes.size - 1) append(",")
            }
        }

    /**
     * Converts each offer item but passes the pagination meta through unchanged, so counts and
     * page numbers still describe the API response.
     */
    private fun toDomain(it: PagedItems<ApiOffer>): PagedItems<Offer> =
        PagedItems(
            it.items.map { offer -> offer.toDomain() },
            it.meta
        )

    // ── Données démo (Google Play test) ───────────────────────────────────────

    private fun getDemoOffersSingle(): Single<PagedItems<ApiOffer>> =
        Single.just(
            GsonBuilder().getGsonWithAdapters().fromJson(
                context.assets.readAssetsFile("demo/demo-offers.json"),
                object : TypeToken<PagedItems<ApiOffer>>() {}.type
            )
        )

    /**
     * Like the demo offers, parses a paged list with the adapter-equipped Gson; the asset is read
     * when this method is called, not when the Single is subscribed.
     */
    private fun getDemoSearches(): Single<PagedItems<Search>> =
        Single.just(
            GsonBuilder().getGsonWithAdapters().fromJson(
                context.assets.readAssetsFile("demo/demo-searches.json"),
                object : TypeToken<PagedItems<Search>>() {}.type
            )
        )

    // ── Helpers de chargement paginé ──────────────────────────────────────────

    private fun loadOffersRecursive(page: Int, search: Search?): Single<List<Offer>> =
        getOffers(page, 10, OrderSort.EXPIRY_DATE_DESC, search)
            .flatMap { items ->
                if (items.items.size == 10 && page < (items.meta.pagination?.pageCount ?: 2))
                    // Fetches pages of 10 sorted by expiry date descending, and continues only
                    // while a page is full and the page number is below the page count. Without
                    // pagination meta the count defaults to 2, so at most two pages load: page 1
                    // is full and 1 < 2, so page 2 is fetched; then 2 < 2 fails and recursion
                    // stops. Each request starts only after the previous page arrives.
                    loadOffersRecursive(page + 1, search).map { nextItems ->
                        mutableListOf<Offer>().apply {
                            // Earlier pages come first, so the merged list keeps page order.
                            addAll(items.items)
                            addAll(nextItems)
                        }
                    }
                else Single.just(items.items)
            }

    /**
     * Unlike offers, searches ignore the page count and stop only on a page with fewer than 10
     * items: 25 searches take three requests (10, 10, 5), and exactly 20 also take three, the last
     * returning none.
     */
    private fun loadSearchesRecursive(company: User.Company, page: Int): Single<PagedItems<Search>> =
        api_v2.getSearches(company.uuid, page, 10).flatMap { items ->
            if (items.items.size == 10)
                // The merged result carries the last page's meta, not the first page's.
                loadSearchesRecursive(company, page + 1).map { nextItems ->
                    PagedItems(
                        mutableListOf<Search>().apply {
                            addAll(items.items)
                            addAll(nextItems.items)
                        },
                        nextItems.meta
                    )
                }
            else Single.just(PagedItems(items.items, items.meta))
        }

    /**
     * Counts matching offers by requesting limit 0 and reading meta.itemCount; demo mode returns a
     * random count from 0 to 10 inclusive, so demo values change on each call.
     */
    private fun getOffersCount(search: Search?, sort: OrderSort? = null): Single<Int> {
        return if (company.name == "Google Play Store test") {
            Single.just((0..10).random())
        } else {
            // A null search sends null for every filter.
            getOffers(
                page = 1,
                limit = 0,
                sort = sort,
                pickupIsoCodes = search?.pickupIsoCodes,
                deliveryIsoCodes = search?.deliveryIsoCodes,
                minLength = search?.minLength,
                maxLength = search?.maxLength,
                maxWidth = search?.maxWidth,
                maxHeight = search?.maxHeight,
                maxWeight = search?.maxWeight,
                withoutTailLift = search?.withoutTailLift,
            ).map { it.meta.itemCount }
        }
    }

    // ── OfferRepository ───────────────────────────────────────────────────────

    override fun getOffers(
        page: Int?,
        limit: Int?,
        sort: OrderSort?,
        pickupIsoCodes: List<String>?,
        deliveryIsoCodes: List<String>?,
        minLength: Int?,
        maxLength: Int?,
        maxWidth: Int?,
        maxHeight: Int?,
        maxWeight: Int?,
        withoutTailLift: Boolean?
    ): Single<PagedItems<Offer>> {
        // In demo mode only the first page, or a call with no page, reads the asset file; later
        // pages come from createSingleOfItems.
        val items: Single<PagedItems<ApiOffer>> = if (company.name == "Google Play Store test") {
            if (page == null || page == 1) getDemoOffersSingle()
            else createSingleOfItems(10)
        } else {
            // withoutTailLift becomes 1 only when true; null and false both send 0.
            api_v2.getOffers(
                companyUuid = company.uuid,
                page = page,
                limit = limit,
                sort = sort?.value,
                pickupIsoCodes = joinIsoCodes(pickupIsoCodes),
                deliveryIsoCodes = joinIsoCodes(deliveryIsoCodes),
                minLength = minLength,
                maxLength = maxLength,
                maxWidth = maxWidth,
                maxHeight = maxHeight,
                maxWeight = maxWeight,
                withoutTailLift = if (withoutTailLift == true) 1 else 0,
            )
        }
        return items.map(this::toDomain)
    }

    fun getOffers(
        page: Int?,
        limit: Int?,
        sort: OrderSort?,
        search: Search?
    ): Single<PagedItems<Offer>> {
        // Same request as the filter-list overload, with filters taken from a Search; demo mode
        // ignores page, limit and sort and returns the same asset list every time.
        val items: Single<PagedItems<ApiOffer>> = if (company.name == "Google Play Store test") {
            getDemoOffersSingle()
        } else {
            api_v2.getOffers(
                companyUuid = company.uuid,
                page = page,
                limit = limit,
                sort = sort?.value,
                pickupIsoCodes = joinIsoCodes(search?.pickupIsoCodes),
                deliveryIsoCodes = joinIsoCodes(search?.deliveryIsoCodes),
                minLength = search?.minLength,
                maxLength = search?.maxLength,
                maxWidth = search?.maxWidth,
                maxHeight = search?.maxHeight,
                maxWeight = search?.maxWeight,
                withoutTailLift = if (search?.withoutTailLift == true) 1 else 0,
            )
        }
        return items.map(this::toDomain)
    }

    /**
     * Unlike getOffersCount, demo mode returns a fixed 10, and the real path converts items to
     * domain objects before keeping only the count.
     */
    fun countSearchOffers(search: Search?): Single<Int> =
        if (company.name == "Google Play Store test") Single.just(10)
        else api_v2.getOffers(
            companyUuid = company.uuid,
            page = 1,
            limit = 0,
            sort = null,
            pickupIsoCodes = joinIsoCodes(search?.pickupIsoCodes),
            deliveryIsoCodes = joinIsoCodes(search?.deliveryIsoCodes),
            minLength = search?.minLength,
            maxLength = search?.maxLength,
            maxWidth = search?.maxWidth,
            maxHeight = search?.maxHeight,
            maxWeight = search?.maxWeight,
            withoutTailLift = if (search?.withoutTailLift == true) 1 else 0,
        ).map(this::toDomain).map { it.meta.itemCount }

    /**
     * Demo mode returns the single asset page directly instead of going through the recursive
     * loader.
     */
    fun getOffersForSearch(search: Search?): Single<List<Offer>> =
        if (company.name == "Google Play Store test") getDemoOffersSingle().map { items ->
            items.items.map { it.toDomain() }
        } else {
            loadOffersRecursive(1, search)
        }

    /**
     * Pairs each search with its count through flatMap with a result selector; flatMap merges
     * inner streams as they finish, so the list order follows completion order, not necessarily
     * the order of searches. A failed count fails the whole Single.
     */
    fun getSearchesWithCounts(): Single<List<Pair<Search, Int>>> =
        (if (company.name == "Google Play Store test") {
            getDemoSearches()
        } else {
            loadSearchesRecursive(company, 1)
        })
            .toObservable()
            .flatMapIterable { it.items }
            .flatMap(
                { getOffersCount(it).toObservable() },
                { search: Search, count: Int -> search to count }
            )
            .toList()
            .map { it }

    /**
     * Demo mode completes at once without changing anything.
     */
    fun cancelOffer(offerUuid: String): Completable =
        if (company.name == "Google Play Store test") Completable.complete()
        else api_v2.deleteOffer(company.uuid, offerUuid)

    /**
     * Demo mode returns the same asset offer whatever uuid is asked.
     */
    fun getOffer(offerUuid: String): Single<Offer> =
        (if (company.name == "Google Play Store test") {
            // The demo offer is parsed with the getGsonWithAdapters configuration, the same as the demo
            // lists.
            Single.just(
                GsonBuilder().getGsonWithAdapters()
                    .fromJson(context.assets.readAssetsFile("demo/demo-offer.json"), ApiOffer::class.java)
            )
        } else {
            api_v2.getOffer(company.uuid, offerUuid)
        }).map { it.toDomain() }

    /**
     * Demo mode ignores offerUuid and returns the asset travel.
     */
    fun getTravel(offerUuid: String): Single<Travel> =
        (if (company.name == "Google Play Store test") {
            // The demo travel is parsed with a default Gson instance, not getGsonWithAdapters.
            Single.just(
                Gson()
                    .fromJson(context.assets.readAssetsFile("demo/demo-travel.json"), ApiTravel::class.java)
            )
        } else {
            api_v2.getOfferTravel(company.uuid, offerUuid)
        }).map { it.toDomain() }

    /**
     * Books for the given driver, passing a null driver on as is, and returns the mission uuid
     * from the booking response; demo mode returns a fixed uuid string.
     */
    fun bookOffer(offerUuid: String, driverUuid: String?): Single<String> =
        if (company.name == "Google Play Store test") {
            Single.just("cfadc99b-b6a6-447f-8e41-f5a4acafb671")
        } else {
            api_v2.createOfferBooking(company.uuid, offerUuid, ApiPostBookingBody(driverUuid))
                .map { it.missionUuid }
        }

    /**
     * Uses the immediate booking endpoint, which takes no driver body; the result is likewise the
     * created mission uuid.
     */
    fun bookOfferForSelf(offerUuid: String): Single<String> =
        if (company.name == "Google Play Store test") {
            Single.just("cfadc99b-b6a6-447f-8e41-f5a4acafb671")
        } else {
            api_v2.bookOfferNow(company.uuid, offerUuid)
                .map { it.missionUuid }
        }

    /**
     * Demo mode completes without any request.
     */
    fun cancelProposal(proposalUuid: String): Completable =
        if (company.name == "Google Play Store test") Completable.complete()
        else api_v2.cancelProposal(company.uuid, proposalUuid)

    /**
     * Returns every search page merged into one PagedItems; demo mode returns only the asset list.
     */
    fun getSearches(): Single<PagedItems<Search>> =
        if (company.name == "Google Play Store test") getDemoSearches()
        else loadSearchesRecursive(company, 1)

    /**
     * Returns the uuid the server assigns to the new search; demo mode returns the same fixed uuid
     * as the booking calls.
     */
    fun createSearch(search: Search): Single<String> =
        if (company.name == "Google Play Store test") {
            Single.just("cfadc99b-b6a6-447f-8e41-f5a4acafb671")
        } else {
            api_v2.createSearch(company.uuid, search).map { it.uuid }
        }

    fun deleteSearch(searchUuid: String): Completable =
        if (company.name == "Google Play Store test") Completable.complete()
        else api_v2.deleteSearch(company.uuid, searchUuid)

    /**
     * Sends the whole Search for the given uuid; demo mode completes without sending anything.
     */
    fun updateSearch(searchUuid: String, search: Search): Completable =
        if (company.name == "Google Play Store test") Completable.complete()
        else api_v2.updateSearch(company.uuid, searchUuid, search)
}
