/*
 * Callbacks the presenter uses to show documents or success, navigate away and toggle loading.
 */
package com.caldabex.android.driver.registration.steps.onboarding

import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.Document

interface OnboardingView {
    fun showDocuments(documents: List<Document>)
    fun showRegistrationSuccess()

    fun navigateToBrand()
    fun navigateToHome()

    fun setLoading(active: Boolean)
}
