/*
 * Supplies the map presenter to the subcomponent, built with the search passed to the module, so
 * every injection gets a presenter for that search.
 */
package com.caldabex.android.driver.offer.map

import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class OffersMapModule(private val search: Search?) {

    @Provides
    fun provideOffersMapPresenter(
            repository: OfferRepositoryImpl,
            nem: ErrorHandler
    ): OffersMapPresenter = OffersMapPresenterImpl(repository, nem, search)

}
