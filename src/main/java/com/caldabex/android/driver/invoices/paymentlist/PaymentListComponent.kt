/*
 * Dagger subcomponent that injects the payment list fragment with the bindings from
 * PaymentListModule.
 */
package com.caldabex.android.driver.invoices.paymentlist

import dagger.Subcomponent

@Subcomponent(modules = [PaymentListModule::class])
interface PaymentListComponent {
    fun inject(fragment: PaymentListFragment)
}
