/*
 * Dagger subcomponent that injects AccountCreatedActivity with the bindings from
 * AccountCreatedModule.
 */
package com.caldabex.android.driver.registration.steps.userAccount.accountCreated

import dagger.Subcomponent

@Subcomponent(modules = [AccountCreatedModule::class])
interface AccountCreatedSubcomponent {
    fun inject(accountCreatedActivity: AccountCreatedActivity)
}
