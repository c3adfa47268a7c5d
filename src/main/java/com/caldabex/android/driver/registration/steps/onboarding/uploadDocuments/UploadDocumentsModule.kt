/*
 * Supplies the presenter for the upload-documents subcomponent, building
 * UploadDocumentsPresenterImpl from the repository, session, error handler and context of the
 * parent graph. The @Singleton scope gives one presenter for each subcomponent instance.
 */
package com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments

import android.content.Context
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.data.repository.CompanyRepository
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class UploadDocumentsModule {
    @Provides
    @Singleton
    fun providePresenter(
        userRepository: CompanyRepository,
        session: UserSession,
        nem: ErrorHandler,
        context: Context
    ): UploadDocumentsPresenter = UploadDocumentsPresenterImpl(userRepository, session, nem, context)
}
