package com.caldabex.android.driver.geo

/**
 * Bean representing a base division
 * @param countryCode The country code
 * @param name The name of the division
 * @param divisionCodes The codes of the divisions composing this one
 * @constructor Creates a base division instance
 */
data class BaseDivision(
    val countryCode: String,
    val name: String,
    val divisionCodes: List<String> = ArrayList()
)
