/*
 * Presenter for the grant-type step: it checks the secret, logs in through AuthRepository,
 * requests SMS codes and runs a resend cooldown countdown. It reports each outcome to the attached
 * GrantTypeView. Each operation keeps its own Disposable, and starting one disposes the previous
 * subscription of the same kind, so repeated taps do not stack logins or countdowns. Work runs on
 * io or computation schedulers, and results are observed on the Android main thread. Cooldown
 * state lives in UserLoginPref: a successful SMS request stores the current time, and the
 * countdown length is read back through remainingCooldown.
 */
package com.caldabex.android.driver.authentication.granttype

import com.caldabex.android.driver.R
import com.caldabex.android.driver.context.UserLoginPref
import com.caldabex.android.driver.api.model.AuthenticationMode
import com.caldabex.android.driver.service.AuthRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.concurrent.TimeUnit

class GrantTypePresenterImpl(
    private val phoneE164: String,
    private val authService: AuthRepository,
    private val userLoginPreferences: UserLoginPref
) : GrantTypePresenter {

    /**
     * Null while detached; callbacks use view?. so results arriving after detach are dropped.
     */
    private var view: GrantTypeView? = null
    /**
     * One Disposable per operation lets each be replaced or cancelled on its own.
     */
    private var loginDisposable: Disposable? = null
    private var countdownDisposable: Disposable? = null
    private var smsDisposable: Disposable? = null

    private fun login(grantType: AuthenticationMode, recipient: String, secret: String) {
        // Drops the previous login subscription so only the latest submission reports back.
        loginDisposable?.dispose()
        loginDisposable = authService.login(grantType, recipient, secret)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoader(true) }
            .doFinally { view?.showLoader(false) }
            .subscribe({
                onLoginDone()
            }, {
                onLoginError(it)
            })
    }

    /**
     * Rejects only empty input; any non-empty password or code goes to the server.
     */
    fun isSecretValid(secret: String): Boolean {
        return secret.isNotEmpty()
    }

    private fun onLoginDone() {
        view?.navigateToHome()
    }

    private fun onLoginError(error: Throwable) {
        when {
            // A 401 counts as a wrong secret: the field bounces without a message.
            error is HttpException && error.code() == 401 -> view?.showInputError()
            error is UnknownHostException -> view?.showMessage(R.string.all_no_connection)
            else -> view?.showMessage(R.string.all_error_occured)
        }
    }

    private fun onSmsRequestDone() {
        val calendar = Calendar.getInstance()
        // Stored before startCountdown, which reads remainingCooldown from the same preferences.
        userLoginPreferences.setLastSmsCodeRequestDate(calendar.timeInMillis)
        // The code was sent, so the date is kept; a detached screen gets no countdown.
        if (view == null) return
        view?.showMessage(R.string.authentication_success_sms_sent)

        startCountdown()
    }

    private fun onSmsRequestError(error: Throwable) {
        // The error itself is not inspected; every failure gets the same toast.
        view?.showMessage(R.string.authentication_error_sms_not_sent)
    }

    private fun restartCountdown() {
        startCountdown()
    }

    private fun sendSms(phone: String) {
        // Drops any earlier SMS subscription so only the latest request's result is handled.
        smsDisposable?.dispose()
        smsDisposable = authService.requestSmsCode(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action {
                onSmsRequestDone()
            }, Consumer {
                onSmsRequestError(it)
            })
    }

    private fun startCountdown() {
        // Divides by 1000, treating the cooldown as milliseconds; 45500 gives 45 seconds and the
        // fraction is dropped.
        val totalCountdown = userLoginPreferences.remainingCooldown() / 1000
        countdownDisposable?.dispose()
        countdownDisposable = Observable
            .interval(1, TimeUnit.SECONDS, Schedulers.computation())
            .take(totalCountdown)
            .subscribeOn(Schedulers.computation())
            .map(CountdownMapper(totalCountdown))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.setResendEnabled(false)
            }
            .doOnTerminate {
                view?.setResendEnabled(true)
            }.subscribe {
                this.view?.showCountdown(it.toInt())
            }
    }

    override fun detach() {
        // Only login and countdown are disposed; the SMS request keeps running, which is why
        // onSmsRequestDone checks for a null view.
        loginDisposable?.dispose()
        countdownDisposable?.dispose()
        view = null
    }

    override fun resendCode() {
        // Sends a new SMS only once the cooldown is over; otherwise it resumes the countdown for
        // the time still left.
        if (userLoginPreferences.isCooldownOver) {
            sendSms(phoneE164)
        } else {
            restartCountdown()
        }
    }

    override fun submit(grantType: AuthenticationMode, login: String, secret: String) {
        if (!isSecretValid(secret)) {
            view?.showInputError(null)
        } else {
            login(grantType, login, secret)
        }
    }

    override fun attach(view: GrantTypeView) {
        this.view = view
    }
}
