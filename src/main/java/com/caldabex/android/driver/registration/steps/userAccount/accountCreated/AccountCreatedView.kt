package com.caldabex.android.driver.registration.steps.userAccount.accountCreated

/**
 * Presenter callbacks. None reach the view after detach, since the presenter clears its reference.
 */
interface AccountCreatedView {

    /**
     * Show/Hide a loading dialog
     */
    fun setLoading(active: Boolean)

    /**
     * Open the onboarding if authentication success
     */
    fun openOnboarding()
}
