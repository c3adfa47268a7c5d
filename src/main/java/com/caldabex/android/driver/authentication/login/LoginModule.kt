/*
 * Gives the login subcomponent its LoginPresenter, built from the injected AuthRepository and
 * PhoneNumberFormatter as a new, unscoped LoginPresenterImpl on each injection.
 */
package com.caldabex.android.driver.authentication.login

import com.caldabex.android.driver.service.AuthRepository
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import dagger.Module
import dagger.Provides

@Module
class LoginModule {
    @Provides
    fun providePresenter(authService: AuthRepository,
                         phoneFormatter: PhoneNumberFormatter
    ): LoginPresenter =
            LoginPresenterImpl(authService, phoneFormatter)
}
