/*
 * Dagger module holding the phone number taken from the intent; it builds a GrantTypePresenterImpl
 * from that phone plus the AuthRepository and UserLoginPref the graph supplies.
 */
package com.caldabex.android.driver.authentication.granttype

import com.caldabex.android.driver.context.UserLoginPref
import com.caldabex.android.driver.service.AuthRepository
import dagger.Module
import dagger.Provides

@Module
class GrantTypeModule(private val phoneE164: String) {

    @Provides
    fun providePresenter(
        authService: AuthRepository,
        userLoginPreferences: UserLoginPref
    ): GrantTypePresenter {
        return GrantTypePresenterImpl(phoneE164, authService, userLoginPreferences)
    }
}
