package com.caldabex.android.driver.invoices.pager

import dagger.Subcomponent

/**
 * Dagger subcomponent for the Invoices part of the application.
 */
@Subcomponent(modules = [InvoicesModule::class])
interface InvoicesSubcomponent {

    /**
     * Injects an [InvoicesFragment] instance.
     */
    fun inject(fragment: InvoicesFragment)

}
