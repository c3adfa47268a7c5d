package com.caldabex.android.driver.invoices.pager

/**
 * Counts arrive only after a successful load; errors never call it.
 */
interface InvoicesView {

    /**
     * Update the badge counters of invoice states.
     */
    fun updateBadgeCounts(pending: Int, paid: Int)

}
