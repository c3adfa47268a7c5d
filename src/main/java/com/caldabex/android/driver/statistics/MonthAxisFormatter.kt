/*
 * Turns an x-axis value into a short, upper-case month label for the statistics bar chart.
 */
package com.caldabex.android.driver.statistics

import android.annotation.SuppressLint
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DateFormatSymbols
import java.util.Locale

class MonthAxisFormatter : ValueFormatter() {

    @SuppressLint("SimpleDateFormat")

    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        // The value is the bar index from 0 to 11, so 2.0f picks the third short month name, which
        // is then upper-cased and cut to three characters.
        val monthName = DateFormatSymbols(Locale.getDefault()).shortMonths[value.toInt()]
        return monthName.toUpperCase(Locale.getDefault()).take(3)
    }
}
