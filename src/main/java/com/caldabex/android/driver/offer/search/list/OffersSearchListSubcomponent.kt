/*
 * Dagger subcomponent that injects the list activity through OffersSearchListModule.
 */
package com.caldabex.android.driver.offer.search.list

import dagger.Subcomponent

@Subcomponent(modules = [OffersSearchListModule::class])
interface OffersSearchListSubcomponent {
    fun inject(activity: OffersSearchListActivity)
}
