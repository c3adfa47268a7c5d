/*
 * Dagger subcomponent that injects the search activity using SearchPresenterModule.
 */
package com.caldabex.android.driver.offer.search

import dagger.Subcomponent

@Subcomponent(modules = [SearchPresenterModule::class])
interface SearchSubcomponent {
    fun inject(activity: OffersSearchActivity)
}
