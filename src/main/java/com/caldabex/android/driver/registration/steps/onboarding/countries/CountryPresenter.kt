/*
 * Contract the country screen uses to attach, detach and request countries.
 */
package com.caldabex.android.driver.registration.steps.onboarding.countries

interface CountryPresenter {

    fun attach(view: CountryView)

    fun detach()

    fun loadCountries()
}
