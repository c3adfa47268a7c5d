/*
 * Callbacks the presenter uses to show the list, redraw one country and open its divisions.
 */
package com.caldabex.android.driver.country.list

import com.caldabex.android.driver.geo.Country

interface CountryListView {
    fun openDivisions(country: Country)
    fun updateCountry(country: Country)
    fun showCountries(countries: List<Country>)
}
