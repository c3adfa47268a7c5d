/*
 * Dagger module that supplies the steps presenter as a StepsPresenterImpl built from the injected
 * repository and error handler.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.steps

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
class StepsModule {
    @Provides
    fun provideStepsPresenter(repository: MissionRepositoryImpl, nem: ErrorHandler): StepsPresenter {
        return StepsPresenterImpl(repository, nem)
    }
}
