/*
 * Applies the selection rules for the country list and pushes changes to whichever view is
 * attached. The first attach shows the repository's countries; load marks the preselected
 * countries, the preselected divisions and the disabled countries on them.
 */
package com.caldabex.android.driver.country.list

import com.caldabex.android.driver.proposal.repository.ProposalRepository
import com.caldabex.android.driver.geo.Country

class CountryListPresenterImpl(private var countryRepository: ProposalRepository?) : CountryListPresenter {
    private var view: CountryListView? = null
    /**
     * Only the first attach fills the list, so reattaching after onStop keeps the adapter's
     * current selection.
     */
    private var firstLoad = true

    override fun detach() {
        view = null
    }

    /**
     * A country with divisions opens its division picker instead of toggling; otherwise its flag
     * flips and the row is redrawn.
     */
    override fun onCountryClick(country: Country) {
        if (country.hasDivisions()) {
            view?.openDivisions(country)
        } else {
            country.selected = !country.selected
            view?.updateCountry(country)
        }
    }

    override fun onCountryLongClick(country: Country) {
        country.selected = !country.selected
        view?.updateCountry(country)
    }

    override fun load(
        selectedDivisionsCode: List<String>,
        disabledCountries: List<String>
    ) {
        // A code selects a whole country when it equals the country's code; otherwise, when its
        // first two characters match, the division with exactly that code is selected. Codes need
        // at least two characters, since substring(0, 2) throws on shorter ones.
        countryRepository?.getCountries()?.forEach {
            selectedDivisionsCode.forEach { divisionCode ->
                if (divisionCode == it.code) {
                    it.selected = true
                } else {
                    // A division code starts with the two-letter code of its country
                    val countryCode = divisionCode.substring(0, 2)
                    if (countryCode == it.code) {
                        it.divisions.forEach { division ->
                            if (division.code == divisionCode) {
                                division.selected = true
                            }
                        }
                    }
                }
            }
            // Every country is set here, so one absent from the disabled list is enabled again.
            if (disabledCountries.contains(it.code)) {
                it.manuallySelected = true
            } else {
                it.manuallySelected = false
            }
            view?.updateCountry(it)
        }
    }

    override fun attach(view: CountryListView) {
        this.view = view
        if (firstLoad) {
            loadCountries()
            firstLoad = false
        }
    }

    fun loadCountries() {
        view?.showCountries(countryRepository?.getCountries() ?: emptyList())
    }
}
