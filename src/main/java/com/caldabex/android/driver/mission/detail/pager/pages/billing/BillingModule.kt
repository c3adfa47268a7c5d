/*
 * Supplies the billing subcomponent with a BillingPresenterImpl tied to the mission given to this
 * module, taking the repository and error handler from the graph; BillingFragment builds one
 * module each time its view is created.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.billing

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class BillingModule (private val mission: Mission) {

    @Provides
    fun providePresenter(repository: MissionRepositoryImpl, nem: ErrorHandler): BillingPresenter {
        return BillingPresenterImpl(
                mission,
                repository,
                nem
        )
    }
}
