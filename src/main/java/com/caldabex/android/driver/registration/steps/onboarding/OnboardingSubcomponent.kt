/*
 * Dagger subcomponent that scopes the onboarding module's presenter and injects it into the
 * activity.
 */
package com.caldabex.android.driver.registration.steps.onboarding

import dagger.Subcomponent
import javax.inject.Singleton

@Singleton
@Subcomponent(modules = [OnboardingModule::class])
interface OnboardingSubcomponent {
    fun inject(activity: OnboardingActivity)
}
