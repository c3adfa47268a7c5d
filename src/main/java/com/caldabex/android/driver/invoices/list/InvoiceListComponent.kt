/*
 * Dagger subcomponent that injects an InvoiceListFragment using InvoiceListModule.
 */
package com.caldabex.android.driver.invoices.list

import dagger.Subcomponent

@Subcomponent(modules = [InvoiceListModule::class])
interface InvoiceListComponent {
    fun inject(fragment: InvoiceListFragment)
}
