/*
 * Contract for the billing page: attach a view, load billing, then detach.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.billing

interface BillingPresenter {
    fun loadBilling()
    fun attach(view: BillingView)
    fun detach()
}
