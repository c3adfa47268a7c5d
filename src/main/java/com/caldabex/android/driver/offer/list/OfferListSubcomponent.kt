/*
 * Dagger subcomponent built with OfferListModule; its only method injects an OfferListFragment.
 */
package com.caldabex.android.driver.offer.list

import dagger.Subcomponent

@Subcomponent(modules = [OfferListModule::class])
interface OfferListSubcomponent{

    fun inject(offerListFragment: OfferListFragment)
}
