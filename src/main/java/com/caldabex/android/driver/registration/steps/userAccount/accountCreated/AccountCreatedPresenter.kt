package com.caldabex.android.driver.registration.steps.userAccount.accountCreated

/**
 * A view passed to attach is held until detach, so every attach must be followed by detach to
 * avoid keeping a destroyed view.
 */
interface AccountCreatedPresenter {

    /**
     * Attach a [view] to the presenter. Should be called in [Activity.onCreate] or [Fragment.onViewCreated]
     */
    fun attach(view: AccountCreatedView)

    /**
     * Detach the view of the presenter. Should be called in [Activity.onDestroy] or [Fragment.onDestroyView]
     */
    fun detach()

    /**
     * Launch a passwordLogin with [com.caldabex.android.driver.service.AuthRepository]
     */
    fun logIn(login: String, secret: String)
}
