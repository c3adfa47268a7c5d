/*
 * A Dagger subcomponent that injects the fragment; its @Singleton scope lasts as long as each
 * subcomponent instance.
 */
package com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments

import dagger.Subcomponent
import javax.inject.Singleton

@Singleton
@Subcomponent(modules = [UploadDocumentsModule::class])
interface UploadDocumentsSubcomponent {
    fun inject(fragment: UploadDocumentsFragment)
}
