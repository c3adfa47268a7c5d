/*
 * Dagger module that builds the onboarding presenter from the auth repository, company repository,
 * session and error handler supplied by the enclosing graph.
 */
package com.caldabex.android.driver.registration.steps.onboarding

import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.data.repository.CompanyRepository
import com.caldabex.android.driver.service.AuthRepository
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class OnboardingModule {
    @Provides
    @Singleton
    fun providePresenter(
        authService: AuthRepository,
        userRepository: CompanyRepository,
        session: UserSession,
        nem: ErrorHandler
    ): OnboardingPresenter = OnboardingPresenterImpl(
        authService,
        userRepository,
        session,
        nem
    )
}
