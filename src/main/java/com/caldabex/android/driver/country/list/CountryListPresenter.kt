/*
 * Contract the activity uses to drive the list: attach and detach around its visible lifetime,
 * load preselected codes, and report taps.
 */
package com.caldabex.android.driver.country.list

import com.caldabex.android.driver.geo.Country

interface CountryListPresenter {
    fun detach()
    fun onCountryClick(country: Country)
    fun onCountryLongClick(country: Country)
    fun load(
        selectedDivisionsCode: List<String>,
        disabledCountries: List<String>
    )
    fun attach(view: CountryListView)
}
