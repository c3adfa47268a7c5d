/*
 * Supplies the booked-offer subject and the changed-offer relay as publish streams, which only
 * reach current subscribers. Neither provider is scoped, so each injection point gets its own new
 * instance.
 */
package com.caldabex.android.driver.offer.pager

import com.caldabex.android.driver.offer.Offer
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

@Module
class OffersModule {

    @Provides
    fun provideOfferBookedSubject(): Subject<Offer> = PublishSubject.create()

    @Provides
    fun provideOfferChangedRelay(): Relay<Offer> = PublishRelay.create()
}
