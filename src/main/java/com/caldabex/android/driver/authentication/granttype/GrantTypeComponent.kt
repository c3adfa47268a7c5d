/*
 * Dagger component combining AppComponent bindings with GrantTypeModule to inject
 * GrantTypeAuthStepActivity's presenter.
 */
package com.caldabex.android.driver.authentication.granttype

import com.caldabex.android.driver.component.AppComponent
import dagger.Component

@Component(
    dependencies = [(AppComponent::class)],
    modules = [(GrantTypeModule::class)]
)
interface GrantTypeComponent {

    fun inject(activity: GrantTypeAuthStepActivity)
}
