/*
 * Parses the raw date text of an ApiTimeSeries and builds the domain TimeSeries.
 */
package com.caldabex.android.driver.api.model

import android.annotation.SuppressLint
import com.caldabex.android.driver.offer.TimeSeries
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
fun String.toDate(): Date = SimpleDateFormat("yyyy-MM").parse(this) ?: Date()

fun ApiTimeSeries.toDomain() = TimeSeries(
        dateStr.toDate(),
        missionCount,
        revenue)
