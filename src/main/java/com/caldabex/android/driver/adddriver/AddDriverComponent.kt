/*
 * Dagger subcomponent that fills AddDriverActivity's injected fields using AddDriverModule.
 */
package com.caldabex.android.driver.adddriver

import dagger.Subcomponent

@Subcomponent(modules = [AddDriverModule::class])
interface AddDriverComponent {
    fun inject(activity: AddDriverActivity)
}
