/*
 * Callback the presenter uses to hand a loaded Billing to the screen.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.billing

import com.caldabex.android.driver.offer.Billing

interface BillingView {
  fun showBilling(billing: Billing)
}
