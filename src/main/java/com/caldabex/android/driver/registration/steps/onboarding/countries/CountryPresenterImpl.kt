/*
 * Holds at most one CountryView, and on load reads the repository's countries, sorts them and
 * pushes them to that view.
 */
package com.caldabex.android.driver.registration.steps.onboarding.countries

import com.caldabex.android.driver.geo.Country
import com.caldabex.android.driver.model.di.CountryRepository

class CountryPresenterImpl(private var countryRepository: CountryRepository?) :
        CountryPresenter {

    private var view: CountryView? = null

    override fun attach(view: CountryView) {
        this.view = view
    }

    override fun detach() {
        view = null
    }

    override fun loadCountries() {
        countryRepository
            ?.countries
            .let {
                // A null repository or a null country list yields an empty list, and with no
                // attached view nothing is shown.
                view?.showCountries(it?.sortedWith(CountryNameComparator()) ?: listOf())
            }
    }

    class CountryNameComparator : Comparator<Country> {

        /**
         * Orders by isSpecialCountry only, false before true, and sortedWith is stable, so [A
         * special, B, C special] becomes [B, A, C].
         */
        override fun compare(o: Country, o1: Country) = compareValues(o.isSpecialCountry(), o1.isSpecialCountry())
    }
}
