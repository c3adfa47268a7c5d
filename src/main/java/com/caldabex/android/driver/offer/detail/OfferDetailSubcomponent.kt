/*
 * Dagger subcomponent that installs OfferDetailModule and injects the fields of
 * OfferDetailFragment.
 */
package com.caldabex.android.driver.offer.detail

import dagger.Subcomponent

@Subcomponent(modules = [OfferDetailModule::class])
interface OfferDetailSubcomponent {

    fun inject(fragment: OfferDetailFragment)
}
