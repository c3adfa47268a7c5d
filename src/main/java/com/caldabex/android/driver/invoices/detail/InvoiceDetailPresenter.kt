/*
 * Contract the invoice detail screen uses to load data and forward clicks.
 */
package com.caldabex.android.driver.invoices.detail

interface InvoiceDetailPresenter {

    fun loadMission(missionUuid: String)

    fun loadBilling()

    fun attachView(view: InvoiceDetailView)

    fun detach()

    fun onMissionDetailClicked()
}
