/*
 * Builds a from-to label for a pickup and a delivery city from one string resource, or an empty
 * string when there is no context.
 */
package com.caldabex.android.driver.utils.format

import android.content.Context
import com.caldabex.android.driver.R

object StepsFormatter {
    fun format(context: Context?, pickupCity: String?, deliveryCity: String?): String =
        context?.getString(R.string.all_from_to_symb, pickupCity, deliveryCity).orEmpty()
}
