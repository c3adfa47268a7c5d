/*
 * Turns prices into currency strings using the default locale's currency format. Callers can pass
 * the amount in whole units or in cents, and choose whether decimals are shown. The styled variant
 * also adds a span over the currency symbol and can add a VAT note.
 */
package com.caldabex.android.driver.utils.format

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import com.caldabex.android.driver.R
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.floor

class PriceFormatter {

    /**
     * Currency.getInstance throws IllegalArgumentException for an unknown code. Without decimals
     * the amount is floored and fraction digits are capped at 0, so 12.99 is shown as 12 and is
     * never rounded up to 13.
     */
    fun formatPrice(price: Float, currency: String, showDecimal: Boolean): String {
        val formatter = NumberFormat.getCurrencyInstance().apply {
            setCurrency(Currency.getInstance(currency))
        }
        val priceAmount = if (showDecimal) {
            price
        } else {
            formatter.maximumFractionDigits = 0
            floor(price)
        }
        return formatter.format(priceAmount.toDouble())
    }

    /**
     * Converts cents to units first, so 1250 becomes 12.5 before formatting.
     */
    fun formatCentsWithCurrency(price: Float, currency: Currency, showDecimal: Boolean) = formatPrice(price / 100, currency.currencyCode, showDecimal)

    /**
     * price is in cents here as well; the VAT note is appended before the spannable is built.
     */
    fun formatStyledPrice(context: Context, price: Float, currency: String, showDecimal: Boolean, vatIncluded: Boolean = false): Spannable {
        var unformattedPrice = formatPrice(price / 100, currency, showDecimal)
        if (vatIncluded) unformattedPrice += " " + context.getString(R.string.all_price_vat_included)
        val currencySymbol = Currency.getInstance(currency).symbol
        // The currency symbol is found by searching the formatted text, which uses the default
        // locale's currency layout.
        val symbolStart = unformattedPrice.indexOf(currencySymbol)
        val symbolEnd = symbolStart + currencySymbol.length
        val spannableText: Spannable = SpannableStringBuilder(unformattedPrice)
        spannableText.setSpan(RelativeSizeSpan(1f), symbolStart, symbolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableText
    }
}
