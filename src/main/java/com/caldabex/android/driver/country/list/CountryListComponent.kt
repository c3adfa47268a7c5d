/*
 * Dagger component that draws on AppComponent and CountryListModule to inject CountryListActivity.
 */
package com.caldabex.android.driver.country.list

import com.caldabex.android.driver.component.AppComponent
import dagger.Component

@Component(
    modules = [CountryListModule::class],
    dependencies = [AppComponent::class]
)
interface CountryListComponent {
    fun inject(activity: CountryListActivity)
}
