/*
 * Dagger subcomponent that injects LoginAuthStepActivity with the bindings from LoginModule.
 */
package com.caldabex.android.driver.authentication.login

import dagger.Subcomponent

@Subcomponent(modules = [LoginModule::class])
interface LoginComponent {
    fun inject(activity: LoginAuthStepActivity)
}
