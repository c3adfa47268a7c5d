/*
 * Dagger module that binds AccountCreatedPresenter to AccountCreatedPresenterImpl, built with the
 * auth repository and the error handler.
 */
package com.caldabex.android.driver.registration.steps.userAccount.accountCreated

import com.caldabex.android.driver.service.AuthRepository
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class AccountCreatedModule {

    @Provides
    fun providePresenter(authService: AuthRepository, nem: ErrorHandler): AccountCreatedPresenter = AccountCreatedPresenterImpl(authService, nem)
}
