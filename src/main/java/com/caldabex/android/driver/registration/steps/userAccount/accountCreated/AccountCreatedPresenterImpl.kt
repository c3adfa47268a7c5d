/*
 * Runs a password login for the account-created screen, shows the view's loader while it runs, and
 * opens onboarding when it succeeds.
 */
package com.caldabex.android.driver.registration.steps.userAccount.accountCreated

import com.caldabex.android.driver.service.AuthRepository
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AccountCreatedPresenterImpl(
    private val authService: AuthRepository,
    private val nem: ErrorHandler,
) : AccountCreatedPresenter {

    private var view: AccountCreatedView? = null
    private val disposables = CompositeDisposable()

    override fun detach() {
        view = null
        // Clearing disposes any running login, so no loader or navigation call reaches the view
        // after detach, and the container stays usable for later logins.
        disposables.clear()
    }

    override fun attach(view: AccountCreatedView) {
        this.view = view
    }

    override fun logIn(login: String, secret: String) {
        // The request runs on the IO scheduler and its outcome is delivered on the main thread;
        // the loader is shown on subscribe and hidden on success, error or disposal.
        disposables.add(
            authService.passwordLogin(login, secret).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).doOnSubscribe { view?.setLoading(true) }.doFinally { view?.setLoading(false) }.subscribe({
                view?.openOnboarding()
            }, {
                nem.handleError(it)
            })
        )
    }
}
