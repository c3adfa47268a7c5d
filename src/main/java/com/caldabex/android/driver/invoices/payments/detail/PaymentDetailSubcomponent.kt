/*
 * Dagger subcomponent that injects PaymentDetailActivity with the presenter built by
 * PaymentDetailModule.
 */
package com.caldabex.android.driver.invoices.payments.detail

import dagger.Subcomponent

@Subcomponent(
    modules = [PaymentDetailModule::class]
)
interface PaymentDetailSubcomponent {
    fun inject(activity: PaymentDetailActivity)
}
