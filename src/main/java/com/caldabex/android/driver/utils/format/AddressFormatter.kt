/*
 * Builds styled address text: headlines bold only the postal code, while full addresses are bold
 * throughout.
 */
package com.caldabex.android.driver.utils.format

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.caldabex.android.driver.api.model.Address

class AddressFormatter {
    fun formatHeadline(address: Address): Spannable {
        return SpannableStringBuilder().apply {
            append(address.postalCode)
            append(" ")
            // The span runs from 0 to the current length, so it covers the postal code and its
            // trailing space but not the city appended next.
            setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
            append(address.city)
        }
    }

    fun formatFullAddress(address: Address): Spannable {
        return SpannableStringBuilder().apply {
            val postalCode = address.postalCode
            append(address.streetName)
            append(", ")
            append(address.city)
            append(" ")
            append(postalCode)
            setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
        }
    }
}
