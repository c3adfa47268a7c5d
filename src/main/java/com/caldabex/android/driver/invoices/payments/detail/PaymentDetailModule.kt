/*
 * Dagger module that holds the payment to show and builds PaymentDetailPresenterImpl for it,
 * taking the repository and ErrorHandler from the graph it is installed in.
 */
package com.caldabex.android.driver.invoices.payments.detail

import com.caldabex.android.driver.invoices.paymentlist.PaymentListRepository
import com.caldabex.android.driver.offer.Payment
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class PaymentDetailModule(private val payment: Payment) {

    @Provides
    fun providePresenter(
        repository: PaymentListRepository,
        nem: ErrorHandler
    ): PaymentDetailPresenter = PaymentDetailPresenterImpl(payment, repository, nem)

}
