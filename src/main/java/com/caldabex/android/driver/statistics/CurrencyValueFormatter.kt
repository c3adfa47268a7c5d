/*
 * Turns chart numbers into money labels for both the left axis and the bar values, so both show
 * amounts in the same currency and format.
 */
package com.caldabex.android.driver.statistics

import com.caldabex.android.driver.utils.format.PriceFormatter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Currency
import java.util.Locale

class CurrencyValueFormatter : ValueFormatter() {

    private val currencyFormatter = PriceFormatter()

    /**
     * Both overrides pass the raw float to PriceFormatter.formatCentsWithCurrency with the
     * currency of Locale.FRANCE and the flag true, whatever the device locale is.
     */
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        val currency = Currency.getInstance(Locale.FRANCE)
        return currencyFormatter.formatCentsWithCurrency(value, currency, true)
    }

    override fun getBarLabel(barEntry: BarEntry?): String {
        val currency = Currency.getInstance(Locale.FRANCE)
        return currencyFormatter.formatCentsWithCurrency(barEntry!!.y, currency, true)
    }
}
