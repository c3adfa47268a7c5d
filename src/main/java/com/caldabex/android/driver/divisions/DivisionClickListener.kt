/*
 * Wraps a lambda so adapters can forward a clicked Division to it.
 */
package com.caldabex.android.driver.divisions

import com.caldabex.android.driver.geo.Division

class DivisionClickListener(private val clickListener: (division: Division) -> Unit) {
    fun notifyClick(division: Division) = clickListener(division)
}
