/*
 * Supplies AddDriverPresenter by constructing AddDriverPresenterImpl by hand from the context,
 * repository, analytics tracker and phone formatter taken from the enclosing graph. Because it is
 * unscoped, each injection gets a new presenter.
 */
package com.caldabex.android.driver.adddriver

import android.content.Context
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import dagger.Module
import dagger.Provides

@Module
class AddDriverModule {
    @Provides
    fun providePresenter(context: Context, repository: DeliveryRepositoryImpl, firebaseAnalyticsTracker: AnalyticsTracker, phoneFormatter: PhoneNumberFormatter): AddDriverPresenter = AddDriverPresenterImpl(context, repository, firebaseAnalyticsTracker, phoneFormatter)
}
