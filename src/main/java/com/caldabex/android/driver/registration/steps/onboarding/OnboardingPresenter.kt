/*
 * Actions the activity calls, bracketed by attachView and detach.
 */
package com.caldabex.android.driver.registration.steps.onboarding

interface OnboardingPresenter {
    fun attachView(view: OnboardingView)
    fun detach()

    fun loadDocuments()
    fun checkStatus()
    fun logout()
}
