/*
 * Dagger bindings for the country screen: a repository built from context and Gson, and a
 * CountryPresenterImpl backed by it, each kept single within the component that installs this
 * module.
 */
package com.caldabex.android.driver.registration.steps.onboarding.countries

import android.content.Context
import com.caldabex.android.driver.model.di.CountryRepository
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CountryModule {

    @Provides
    @Singleton
    fun provideCountryCache(context: Context, gson: Gson): CountryRepository {
        return CountryRepository(context, gson)
    }

    @Provides
    @Singleton
    fun provideCountryPresenter(countryRepository: CountryRepository):
            CountryPresenter {

        return CountryPresenterImpl(countryRepository)
    }
}
