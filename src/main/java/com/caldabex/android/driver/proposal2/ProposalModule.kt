/*
 * Supplies the Offer passed at construction to Dagger for this flow's components.
 */
package com.caldabex.android.driver.proposal2

import com.caldabex.android.driver.offer.Offer

import dagger.Module
import dagger.Provides

@Module
class ProposalModule(private val offer: Offer) {
    @Provides
    fun provideOffer(): Offer = offer
}
