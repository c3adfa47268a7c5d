/*
 * Turns region codes into display divisions using the country list read once from
 * CountryRepository. A code naming a whole country becomes its own division. The other codes are
 * bundled into one division per country, labelled with how many of that country's divisions were
 * chosen.
 */
package com.caldabex.android.driver.proposal.repository.local

import com.caldabex.android.driver.geo.BaseDivision
import com.caldabex.android.driver.model.di.CountryRepository
import javax.inject.Inject

class LocalProposalInteractor @Inject constructor(dataProvider: CountryRepository) {

    private val countries = dataProvider.countries

    fun getProposalsByCodes(codes: List<String>): List<BaseDivision> {
        val managedCountryCodes = mutableListOf<String>()
        val divisions = mutableListOf<BaseDivision>()

        for (divisionCode in codes) {
            val newDivision = findCountry(divisionCode)
            if (newDivision != null) {
                divisions.add(BaseDivision(newDivision.code, newDivision.name))
            }
            else {
                managedCountryCodes.add(divisionCode)
            }
        }

        // Codes that are not whole countries are grouped by their two-letter country prefix
        managedCountryCodes.groupBy { it.substring(0, 2) }.forEach {
            // This throws if no country has the prefix, and substring throws on codes shorter than
            // two characters. Example: codes "de1" and "de2" under a country with 16 divisions
            // give one entry named "<name> (2/16)" holding both codes.
            val country = findCountry(it.key)!!
            divisions.add(BaseDivision(
                country.code,
                "${country.name} (${it.value.size}/${country.divisions.size})",
                it.value
            ))
        }
        return divisions
    }

    fun getCountries() = countries

    /**
     * Only the argument is upper-cased, so stored codes must be upper case to match; returns null
     * when none match.
     */
    fun findCountry(countryCode: String) = countries.firstOrNull { it.code == countryCode.toUpperCase() }
}
