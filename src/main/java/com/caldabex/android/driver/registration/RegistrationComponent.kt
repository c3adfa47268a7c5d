package com.caldabex.android.driver.registration

import com.caldabex.android.driver.registration.question.QuestionFragment
import dagger.Subcomponent

/**
 * Built from the app component for one registration run; fills the activity's view-model creator
 * and each question screen's image loader.
 */
@Subcomponent(modules = [RegistrationModule::class])
interface RegistrationComponent {
    fun inject(activity: RegistrationActivity)

    fun inject(fragment: QuestionFragment)
}
