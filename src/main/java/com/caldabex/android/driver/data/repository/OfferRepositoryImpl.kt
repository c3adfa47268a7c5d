/*
 * Implements OfferRepository and adds offer, proposal and saved-search operations, each passed to
 * the mapping-layer OfferRepositoryImpl without changing any arguments. Only getOffers mixes
 * positional and named arguments. Single results are the remote's values as they arrive, and
 * Completable methods just report success or failure of the remote call.
 */
package com.caldabex.android.driver.data.repository

import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.offer.Travel
import com.caldabex.android.driver.order.sort.OrderSort
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class OfferRepositoryImpl @Inject constructor(
        private val remote: com.caldabex.android.driver.data.mapping.OfferRepositoryImpl
) : OfferRepository {
    /**
     * The first five arguments are positional, so their order must match the remote getOffers's parameter
     * order.
     */
    override fun getOffers(page: Int?, limit: Int?, sort: OrderSort?, pickupIsoCodes: List<String>?, deliveryIsoCodes: List<String>?, minLength: Int?, maxLength: Int?, maxWidth: Int?, maxHeight: Int?, maxWeight: Int?, withoutTailLift: Boolean?): Single<PagedItems<Offer>> =
            remote.getOffers(
                    page, limit, sort, pickupIsoCodes, deliveryIsoCodes,
                    minLength = minLength, maxLength = maxLength, maxWidth = maxWidth, maxHeight = maxHeight,
                    maxWeight = maxWeight, withoutTailLift = withoutTailLift)

    /**
     * Emits the String that createSearch returns for the given search.
     */
    fun getOfferSearchId(search: Search): Single<String> {
        return remote.createSearch(search)
    }

    /**
     * driverUuid may be null and is passed through as null, so the remote bookOffer decides what a
     * null driver means.
     */
    fun acceptOffer(offerUuid: String, driverUuid: String?): Single<String> {
        return remote.bookOffer(offerUuid, driverUuid)
    }

    /**
     * Returns the String from bookOfferForSelf. No driver UUID is passed, unlike acceptOffer.
     */
    fun getOfferDetails(offerUuid: String): Single<String> {
        return remote.bookOfferForSelf(offerUuid)
    }

    /**
     * Cancels by proposal UUID via cancelProposal, not by offer UUID.
     */
    fun deleteProposal(proposalUuid: String): Completable {
        return remote.cancelProposal(proposalUuid)
    }

    fun deleteSearch(searchUuid: String): Completable =
        remote.deleteSearch(searchUuid)

    fun updateSearch(searchUuid: String, search: Search): Completable =
        remote.updateSearch(searchUuid, search)

    fun getOffer(offerUuid: String): Single<Offer> =
        remote.getOffer(offerUuid)

    /**
     * Both methods accept a null search and pass it on unchanged to the remote.
     */
    fun getOffersForSearch(search: Search?): Single<List<Offer>> = remote.getOffersForSearch(search)
    fun countOffers(search: Search?): Single<Int> = remote.countSearchOffers(search)
    fun getSavedSearch(): Single<PagedItems<Search>> = remote.getSearches()
    /**
     * Each pair holds a saved search and the Int count that getSearchesWithCounts reports for it.
     */
    fun getSearchHistory(): Single<List<Pair<Search, Int>>> = remote.getSearchesWithCounts()
    fun getOfferStatus(offerUuid: String): Single<Travel> = remote.getTravel(offerUuid)

    /**
     * Uses cancelOffer, which is a separate remote call from deleteProposal.
     */
    fun cancelOffer(offerUuid: String): Completable = remote.cancelOffer(offerUuid)

}
