/*
 * Callbacks the presenter drives on the invoice screen: mission header, billing totals, related
 * invoices shown or hidden, loading state and navigation to mission detail.
 */
package com.caldabex.android.driver.invoices.detail

import com.caldabex.android.driver.offer.Billing
import com.caldabex.android.driver.offer.Invoice
import com.caldabex.android.driver.offer.Mission

interface InvoiceDetailView {

    fun showMission(mission: Mission)

    fun hideRelatedInvoices()

    fun setLoading(active: Boolean)

    fun showBilling(billing: Billing)

    fun openMissionDetail(missionUuid: String)

    fun showRelatedInvoices(invoices: List<Invoice>)
}
