/*
 * Gson model for one country entry; regions and divisions absent from the JSON stay null, and the
 * public getters replace them with a new empty list.
 */
package com.caldabex.android.driver.model.di

import com.caldabex.android.driver.geo.Region
import com.google.gson.annotations.SerializedName

data class JsonCountry(
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("regions") private val _regions: List<Region>?,
    @SerializedName("divisions") private val _divisionCodes: List<String>?
) {
    val regions: List<Region>
        get() = if (_regions != null) _regions else ArrayList()

    val divisionCodes: List<String>
        get() = if (_divisionCodes != null) _divisionCodes else ArrayList()

}
