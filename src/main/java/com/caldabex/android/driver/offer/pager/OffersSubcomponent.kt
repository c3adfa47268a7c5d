/*
 * Dagger subcomponent for the offers screen that installs OffersModule. It injects OffersActivity
 * and creates child subcomponents for the map and list pages, each built from the module passed
 * in.
 */
package com.caldabex.android.driver.offer.pager

import com.caldabex.android.driver.offer.list.OfferListModule
import com.caldabex.android.driver.offer.list.OfferListSubcomponent
import com.caldabex.android.driver.offer.map.OffersMapModule
import com.caldabex.android.driver.offer.map.OffersMapSubcomponent
import dagger.Subcomponent

@Subcomponent(modules = [OffersModule::class])
interface OffersSubcomponent {

    fun inject(offersActivity: OffersActivity)

    fun plusMapComponent(module: OffersMapModule): OffersMapSubcomponent

    fun plusListComponent(module: OfferListModule): OfferListSubcomponent
}
