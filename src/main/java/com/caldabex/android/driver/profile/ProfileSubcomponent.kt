/*
 * Dagger subcomponent that fills ProfileFragment's injected fields from ProfileModule's bindings.
 */
package com.caldabex.android.driver.profile

import dagger.Subcomponent

@Subcomponent(
  modules = [
    ProfileModule::class
  ]
)
interface ProfileSubcomponent {

  fun inject(fragment: ProfileFragment)
}
