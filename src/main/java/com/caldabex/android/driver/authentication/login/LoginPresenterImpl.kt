/*
 * Checks a submitted username against the rules for its login type. If it passes, the presenter
 * asks AuthRepository for that account's login methods on the io scheduler and delivers the result
 * on the main thread. At most one request runs at a time, because a new submission or a detach
 * disposes the previous one. All output goes through the nullable LoginView, so callbacks after
 * detach are dropped.
 */
package com.caldabex.android.driver.authentication.login

import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.AuthOption
import com.caldabex.android.driver.service.AuthRepository
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.net.UnknownHostException
import java.util.regex.Pattern

class LoginPresenterImpl(private val authService: AuthRepository,
                         private val phoneFormatter: PhoneNumberFormatter
) : LoginPresenter {

    companion object {
    }

    private var view: LoginView? = null
    /**
     * Holds the in-flight request and is replaced on each call to requestAuthOptions.
     */
    private var disposable: Disposable? = null

    override fun detach() {
        // Disposing while the view is still set lets doFinally hide the loader before the
        // reference is cleared.
        disposable?.dispose()
        view = null
    }

    override fun submitLogin(loginType: LoginType, username: String, countryCode: String?) {
        // Empty input is rejected before the type-specific checks and gets its own message.
        if (username.isEmpty()) {
            view?.showUsernameError(R.string.all_error_empty_field)
            return
        }
        val isValid: Boolean
        val messageRes: Int
        when (loginType) {
            LoginType.EMAIL -> {
                isValid = isValidEmail(username)
                messageRes = R.string.authentication_error_wrong_email
            }
            LoginType.PHONE_NUMBER -> {
                isValid = isValidPhone(username, countryCode)
                messageRes = R.string.adddriver_error_wrong_phone_number
            }
        }
        if (isValid) {
            requestAuthOptions(username)
        } else {
            view?.showUsernameError(messageRes)
        }
    }

    override fun attachView(view: LoginView) {
        this.view = view
    }

    fun requestAuthOptions(username: String) {
        // Cancelling the earlier request means only the latest username's result arrives. Its
        // doFinally hides the loader, and the new doOnSubscribe shows it again.
        disposable?.dispose()
        disposable = authService.fetchLoginMethods(username)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoader(true) }
            .doFinally { view?.showLoader(false) }
            .subscribe({ showAuthOptions(it) }, { handleError(it) })
    }

    private fun showAuthOptions(authOptions: List<AuthOption>) {
        view?.openPickGrantType(authOptions)
    }

    private fun handleError(e: Throwable) {
        when {
            // A 401 from the lookup is shown as having no account for that username.
            e is HttpException && e.code() == 401 -> view?.showUsernameError(R.string.authentication_error_no_existing_account)
            e is UnknownHostException -> view?.showNetworkError()
            else -> view?.showMessage(R.string.all_error_occured)
        }
        // Every error path also reveals the login problem button.
        view?.showLoginProblemButton()
    }

    private fun isValidEmail(email: String): Boolean =
            Pattern.compile("^[\\w.+-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE).matcher(email).matches()

    private fun isValidPhone(username: String, countryCode: String?): Boolean =
            phoneFormatter.isValidNumber(username, countryCode)
}
