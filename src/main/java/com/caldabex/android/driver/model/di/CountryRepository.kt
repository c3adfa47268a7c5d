/*
 * Loads country and division data from bundled JSON assets once, during construction, and exposes
 * it as a list of Country objects. Each country's division codes are resolved against divisions
 * from the default asset, and matched divisions get a postal code from their code suffix. The
 * country name comes from a second division list, read from a folder named after the default
 * locale's language.
 */
package com.caldabex.android.driver.model.di

import android.content.Context
import com.caldabex.android.driver.geo.Country
import com.caldabex.android.driver.geo.Division
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.util.Locale
import javax.inject.Inject

class CountryRepository @Inject constructor(private val context: Context, private val gson: Gson) {

    companion object {
        private const val JSON_COUNTRIES_BY_CODE_PATH = "data/countries-divisions-text.json"
        private const val JSON_COUNTRIES_PATH = "data/countries.json"
    }

    /**
     * Declaration order matters: buildCountries reads localizedDivisions directly, so every list
     * above countries must be initialized first.
     */
    private val baseDivisions = readDivisions(JSON_COUNTRIES_BY_CODE_PATH)
    private val localizedDivisions = readLocalizedDivisions()
    private val jsonCountries = readCountries()
    val countries = buildCountries(jsonCountries, baseDivisions)

    private fun buildCountries(
        countriesList: List<JsonCountry>,
        translatedDivisionList: List<Division>
    ): List<Country> {
        return countriesList.map { country ->
            val divisions =
                country.divisionCodes
                    .mapNotNull { divisionCode ->
                        translatedDivisionList.firstOrNull { division -> division.code == divisionCode }
                    }.mapNotNull { division ->
                        // The division itself is updated, not a copy of it
                        val postalCode = extractCodeSuffix(division.code)
                        if (postalCode != null) {
                            division.postalCode = postalCode
                        }
                        division
                    }
            // A country missing from the localized list gets an empty name.
            Country(
                country.countryCode,
                localizedDivisions.firstOrNull { it.code == country.countryCode }?.name
                    ?: "", divisions, country.regions
            )
        }
    }

    private fun readCountries(): List<JsonCountry> {
        // The countries asset is required: if it is missing, readAssetText returns null and the
        // non-null assertion throws during construction.
        val json = readAssetText(JSON_COUNTRIES_PATH)!!
        val listType = object : TypeToken<List<JsonCountry>>() {}.type
        return Gson().fromJson(json, listType)
    }

    private fun readLocalizedDivisions(): List<Division> {
        val defaultLocale = Locale.getDefault()

        // For a device language of fr this reads data/fr/countries-divisions-text.json.
        return readDivisions("data/${defaultLocale.language}/countries-divisions-text.json")
    }

    private fun readDivisions(jsonPath: String): List<Division> {
        val json = readAssetText(jsonPath)
        // Each key-value pair becomes a Division, and each value must be a JSON string; a missing
        // asset gives null text, which Gson turns into null and so into an empty list.
        return gson.fromJson(json, JsonObject::class.java)
            ?.entrySet()
            ?.map { (k, v) ->
                Division(
                    k,
                    breakBeforeParenthesis(
                        v.asString
                    )
                )
            }
            ?: emptyList()
    }

    /**
     * Only the first parenthesis gets a line break: "Foo (Bar)" becomes "Foo \n(Bar)".
     */
    private fun breakBeforeParenthesis(str: String): String {
        return if (str.contains("(")) {
            StringBuilder(str).insert(str.indexOf("("), "\n").toString()
        } else {
            str
        }
    }

    // Part of the code after the first "-", or null when the code has none
    private fun extractCodeSuffix(code: String): String? {
        val codeParts = code.split("-")
        // For FR-75 this yields 75; for A-B-C it yields only B, not B-C.
        return if (codeParts.size > 1) codeParts[1] else null
    }

    private fun readAssetText(jsonPath: String): String? {
        return try {
            val result = StringBuilder()
            val assetStream = context.assets.open(jsonPath)
            val rd = BufferedReader(InputStreamReader(assetStream, "UTF-8"))
            rd.readLines().forEach {
                result.append(it)
            }
            rd.close()
            result.toString()
        } catch (e: FileNotFoundException) {
            null
        }
    }
}
