package com.caldabex.android.driver.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.extensions.bindView
import com.caldabex.android.driver.utils.format.PriceFormatter
import g.b.b.a.c.h_2
import g.b.b.a.d.j_2
import g.b.b.a.f.c
import g.b.b.a.k.d
import java.util.Currency
import java.util.Locale

/**
 * Created in code with a layout id only, so no XML constructor is provided.
 */
@SuppressLint("ViewConstructor")
class StatisticsMarkerView(context: Context?, layoutResource: Int) : h_2(context, layoutResource) {

    private val tvContentPrice by bindView<TextView>(R.id.tvContent_price)
    private val tvContentMissionsCount by bindView<TextView>(R.id.tvContent_missions_count)

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun a(e: j_2, highlight: c) {
        // Text is refreshed only when e.a() is non-null. Otherwise the previous price and count
        // stay shown.
        if (e.a() != null) {
            // The currency is always France's, whatever the device locale.
            tvContentPrice.text = PriceFormatter().formatCentsWithCurrency(e.c(), Currency.getInstance(Locale.FRANCE), true)
            tvContentMissionsCount.text = resources.getQuantityString(R.plurals.statistics_missions_count, e.a() as Int, e.a() as Int)
        }
        super.a(e, highlight)
    }

    override fun getOffset(): d {
        // Moves left by half the width and up by the full height: a 120×40 view gives (-60, -40).
        return d(-(width / 2).toFloat(), -height.toFloat())
    }


}
