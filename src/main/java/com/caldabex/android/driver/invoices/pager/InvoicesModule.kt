/*
 * Dagger module that builds the invoices presenter as an InvoicesPresenterImpl from the driver
 * repository and error handler.
 */
package com.caldabex.android.driver.invoices.pager

import com.caldabex.android.driver.data.repository.DriverRepository
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class InvoicesModule {
    @Provides
    fun provideInvoicesPresenter(
        repository: DriverRepository,
        nem: ErrorHandler
    ): InvoicesPresenter {
        return InvoicesPresenterImpl(repository, nem)
    }
}
