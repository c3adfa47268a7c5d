package com.caldabex.android.driver.registration.steps.userAccount.accountCreated

import com.caldabex.android.driver.service.AuthRepository
import com.caldabex.android.driver.tracking.ErrorHandler

class AccountCreatedPresenterImpl(
    private val authService: AuthRepository,
    private val nem: ErrorHandler,
) : AccountCreatedPresenter {

    /**
     * Null while detached. Every callback goes through ?. so results arriving after detach are
     * dropped.
     */
    private var view: AccountCreatedView? = null
    private val disposables = h.a.z.a_2()

    override fun detach() {
        view = null
        disposables.d()
    }

    override fun attach(view: AccountCreatedView) {
        this.view = view
    }

    override fun createAccount(login: String, secret: String) {
        disposables.b(
            authService.passwordLogin(login, secret).r(h.a.f0.a_2.b()).o(
                h.a.y.b.a_2.a()
            ).h { view?.setLoading(true) }.f { view?.setLoading(false) }.p({
                // Success only opens onboarding. Errors go to nem and leave the user on this
                // screen.
                view?.openOnboarding()
            }, {
                nem.handleError(it)
            })
        )
    }
}
