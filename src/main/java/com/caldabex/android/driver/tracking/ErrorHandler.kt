/*
 * Turns errors from network calls into toasts and follow-up actions. handleError tries the paths
 * in order: a caller-supplied HTTP code and message, then 401 and 403 handling, then violations or
 * a title parsed from the error body, then a no-connection message. Anything still not shown gets
 * a default toast and is recorded to Crashlytics. A 403 also refreshes the user in the background
 * and reports a locked account through the callback, which the owner sets.
 */
package com.caldabex.android.driver.tracking

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.v1.rest.ApiError
import com.caldabex.android.driver.service.AuthRepository
import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.utils.ApiErrorParser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException

class ErrorHandler(private val context: Context,
                    private val apiErrorManager: ApiErrorParser,
                    private val authenticationService: AuthRepository) {

    /**
     * Implemented by the owner of this handler to react to an expired session or a locked company
     * account.
     */
    interface ErrorCallback {
        fun onSessionExpired()
        fun onAccountLocked()
    }

    private val disposables = CompositeDisposable()
    var callback: ErrorCallback? = null
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Refreshes the user on the io scheduler and calls onAccountLocked only when the refreshed
     * company status is LOCKED. doFinally clears every disposable in the set once the call ends,
     * and a failure is recorded to Crashlytics.
     */
    private fun onAccountLocked() {
        disposables.add(
            authenticationService.refreshUser()
                .subscribeOn(Schedulers.io())
                .doFinally { disposables.clear() }
                .subscribe({
                    if (it.company.status == User.AccountStage.LOCKED) {
                        callback?.onAccountLocked()
                    }
                }, crashlytics::recordException)
        )
    }

    private fun showErrorToast(e: ApiError.Error) {
        Toast.makeText(context, e.title, Toast.LENGTH_SHORT).show()
    }

    private fun showToast(@StringRes resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
    }

    private fun showViolations(violations: List<ApiError.Violation>) {
        violations.forEach {
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
        }
    }

    fun getViolations(t: Throwable): Map<String, String>? = apiErrorManager.parse(t)?.getViolations()

    /**
     * customError pairs an HTTP status code with a string resource. When showViolations is given,
     * it replaces the default display of one toast per violation.
     */
    fun handleError(throwable: Throwable, customError: Pair<Int, Int>? = null, @StringRes defaultRes: Int? = null, showViolations: ((List<ApiError.Violation>) -> Unit)? = null) {
        var errorDisplayed = false
        if (throwable is HttpException) {
            customError?.let { (code, resId) ->
                if (code == throwable.code()) {
                    showToast(resId)
                    errorDisplayed = true
                }
            }
            if (errorDisplayed) return
            when (throwable.code()) {
                401 -> {
                    showToast(R.string.all_session_expired)
                    callback?.onSessionExpired()
                    errorDisplayed = true
                }
                403 -> {
                    showToast(R.string.all_error_forbidden)
                    onAccountLocked()
                    errorDisplayed = true
                }
            }
            // This still runs after a 401 or 403, so a body with violations or a title can add
            // further toasts after the status message.
            val error = apiErrorManager.parse(throwable)
            if (!error?.violations.isNullOrEmpty()) {
                showViolations?.let { it(error!!.mViolations) }
                    ?: run { this.showViolations(error!!.mViolations) }
                errorDisplayed = true
            } else error?.let {
                if (it.title != null) {
                    showErrorToast(it)
                    errorDisplayed = true
                }
            }
        } else if (throwable is UnknownHostException || throwable is ConnectException) {
            showToast(R.string.all_dialog_no_internet_content)
            errorDisplayed = true
        }
        // Example: an IllegalStateException skips both branches, so it shows defaultRes or the
        // generic message and is recorded.
        if (!errorDisplayed) {
            showToast(defaultRes ?: R.string.all_error_occured)
            crashlytics.recordException(throwable)
        }
    }
}
