/*
 * Declares the contract between the offer search screen and its presenter, which the view attaches
 * and detaches. Each filter method takes the same pickup and delivery codes, optional size and
 * weight limits and a tail-lift flag. The methods differ in what they do with those values: count
 * matching offers, hand a new or edited search back to the view, or store it.
 */
package com.caldabex.android.driver.offer.search

import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.geo.BaseDivision

interface SearchPresenter {
    fun attach(view: SearchView)

    fun detach()

    fun refreshSearch(
        pickupIsoCodes: List<String>,
        deliveryIsoCodes: List<String>,
        minLength: Int?,
        maxLength: Int?,
        maxHeight: Int?,
        maxWeight: Int?,
        maxWidth: Int?,
        withoutTailLift: Boolean
    )

    fun findDivisionsByCode(selectedDivisionsCode: List<String>): List<BaseDivision>

    fun openDivisionPicker()

    fun applyNewSearch(
        pickupIsoCodes: List<String>,
        deliveryIsoCodes: List<String>,
        minLength: Int?,
        maxLength: Int?,
        maxHeight: Int?,
        maxWeight: Int?,
        maxWidth: Int?,

        withoutTailLift: Boolean,
        sendByEmail: Boolean
    )

    /**
     * saveNewSearch and saveNamedSearch take the same parameters. In SearchPresenterImpl the first
     * creates a new stored search and the second updates the current one under its uuid.
     */
    fun saveNewSearch(
        pickupIsoCodes: List<String>,
        deliveryIsoCodes: List<String>,
        minLength: Int?,
        maxLength: Int?,
        maxHeight: Int?,
        maxWeight: Int?,
        maxWidth: Int?,
        withoutTailLift: Boolean,
        sendByEmail: Boolean,
        name: String
    )

    fun searchWithFilters(
        pickupIsoCodes: List<String>,
        deliveryIsoCodes: List<String>,
        minLength: Int?,
        maxLength: Int?,
        maxHeight: Int?,
        maxWeight: Int?,
        maxWidth: Int?,
        withoutTailLift: Boolean,
        sendByEmail: Boolean
    )

    fun addSearch(search: Search)

    fun saveNamedSearch(
        pickupIsoCodes: List<String>,
        deliveryIsoCodes: List<String>,
        minLength: Int?,
        maxLength: Int?,
        maxHeight: Int?,
        maxWeight: Int?,
        maxWidth: Int?,
        withoutTailLift: Boolean,
        sendByEmail: Boolean,
        name: String
    )
}
