/*
 * Dagger bindings for the country list: a CountryRepository built from the app Context and Gson,
 * and a presenter built on whatever ProposalRepository the graph provides.
 */
package com.caldabex.android.driver.country.list

import android.content.Context
import com.caldabex.android.driver.proposal.repository.ProposalRepository
import com.caldabex.android.driver.model.di.CountryRepository
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

@Module
class CountryListModule {
    @Provides
    fun provideApiClient(context: Context, gson: Gson) =
        CountryRepository(context, gson)

    @Provides
    fun provideCountryPresenter(countryRepository: ProposalRepository): CountryListPresenter =
        CountryListPresenterImpl(countryRepository)
}
