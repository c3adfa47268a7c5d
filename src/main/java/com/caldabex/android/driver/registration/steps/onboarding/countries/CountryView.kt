package com.caldabex.android.driver.registration.steps.onboarding.countries

import com.caldabex.android.driver.geo.Country

/**
 * Receives the list to display, already sorted by the presenter.
 */
interface CountryView {

    fun showCountries(countries: List<Country>)
}
