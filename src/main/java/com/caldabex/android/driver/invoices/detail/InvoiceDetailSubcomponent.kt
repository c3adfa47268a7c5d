/*
 * Dagger subcomponent that builds the presenter from InvoiceDetailModule and injects the activity.
 */
package com.caldabex.android.driver.invoices.detail

import dagger.Subcomponent

@Subcomponent(modules = [InvoiceDetailModule::class])
interface InvoiceDetailSubcomponent {
    fun inject(activity: InvoiceDetailActivity)
}
