/*
 * Dagger module that builds a new PaymentListPresenterImpl from the injected repository and error
 * handler whenever a presenter is requested.
 */
package com.caldabex.android.driver.invoices.paymentlist

import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class PaymentListModule {
    @Provides
    fun providePresenter(
        repository: PaymentListRepository,
        reporter: ErrorHandler
    ): PaymentListPresenter = PaymentListPresenterImpl(repository, reporter)
}
