package com.caldabex.android.driver.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.extensions.bindView
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.util.Currency
import java.util.Locale

/**
 * Created in code with a layout id only, so no XML constructor is provided.
 */
@SuppressLint("ViewConstructor")
class StatisticsMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val tvContentPrice by bindView<TextView>(R.id.tvContent_price)
    private val tvContentMissionsCount by bindView<TextView>(R.id.tvContent_missions_count)

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Text is refreshed only when e.data is non-null. Otherwise the previous price and count
        // stay shown.
        if (e.data != null) {
            // The currency is always France's, whatever the device locale.
            tvContentPrice.text = PriceFormatter().formatCentsWithCurrency(e.y, Currency.getInstance(Locale.FRANCE), true)
            tvContentMissionsCount.text = resources.getQuantityString(R.plurals.statistics_missions_count, e.data as Int, e.data as Int)
        }
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Moves left by half the width and up by the full height: a 120×40 view gives (-60, -40).
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }


}
