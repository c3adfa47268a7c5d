/*
 * Dagger subcomponent that injects OffersMapFragment with OffersMapModule's bindings.
 */
package com.caldabex.android.driver.offer.map

import dagger.Subcomponent

@Subcomponent(modules = [OffersMapModule::class])
interface OffersMapSubcomponent {

    fun inject(fragment: OffersMapFragment)

}
