package com.caldabex.android.driver.registration.steps.onboarding.countries

import dagger.Subcomponent
import javax.inject.Singleton

/**
 * Dagger subcomponent that injects [CountryFragment] with the bindings of [CountryModule].
 */
@Subcomponent(modules = [CountryModule::class])
@Singleton
interface CountrySubcomponent {

    fun inject(countryFragment: CountryFragment)
}
