package com.caldabex.android.driver.utils.format

import android.content.Context
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.Load
import java.text.NumberFormat

class LoadSizeFormatter {
    // Format load size based on the number of pallets if available.
    // Otherwise, fallback on displaying number of linear meters.
    fun formatLoad(context: Context, load: Load): String {
        return if (load.hasFormat()) {
            formatPalletCount(context, load)
        } else if (load.linearMeters != null) {
            formatLinearMeters(context, load)
        } else {
            "?"
        }
    }

    /**
     * Relies on quantity being set whenever hasFormat() is true; otherwise !! throws.
     */
    private fun formatPalletCount(context: Context, load: Load) =
        context.resources.getQuantityString(R.plurals.text_pallet, load.quantity!!, load.quantity)

    private fun formatLinearMeters(context: Context, load: Load): String {
        // Uses the default locale's separators, so 2.5 shows as "2,5" under a French locale.
        val formatter = NumberFormat.getInstance()
        return context.getString(R.string.offers_linear_meters, formatter.format(load.linearMeters))
    }
}
