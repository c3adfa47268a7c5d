/*
 * Dagger component that injects PickGrantTypeAuthStepActivity. It takes app-wide bindings from
 * AppComponent and the presenter from PickGrantTypeModule.
 */
package com.caldabex.android.driver.authentication.pickgranttype

import com.caldabex.android.driver.component.AppComponent
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [PickGrantTypeModule::class]
)
interface PickGrantTypeComponent {

    fun inject(activity: PickGrantTypeAuthStepActivity)

}
