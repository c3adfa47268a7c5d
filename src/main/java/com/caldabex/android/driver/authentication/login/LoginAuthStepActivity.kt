/*
 * Collects a login name, either an email address or a phone number with a country picker, and
 * hands it to LoginPresenter to validate and to look up the account's login methods. The intent
 * action fixes the mode, and getLoginType reads it again wherever the mode matters. onCreate
 * injects dependencies, configures the views and only then attaches the presenter, which calls
 * back through LoginView to show the loader, errors or the next screen. In phone mode the typed
 * number is passed through phoneFormatter before it is submitted, forwarded or saved. It is saved
 * on each pause and put back into the field when the screen is built.
 */
package com.caldabex.android.driver.authentication.login

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.AuthOption
import com.caldabex.android.driver.authentication.pickgranttype.PickGrantTypeAuthStepActivity
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.binding.ActivityAuthStepLoginBinding
import com.caldabex.android.driver.context.UserLoginPref
import com.caldabex.android.driver.dialogs.ProgressDialogFragment
import com.caldabex.android.driver.ui.toast.NoInternetToast
import com.caldabex.android.driver.utils.LocaleCountryResolver
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import com.caldabex.android.driver.utils.showLongToast
import com.caldabex.android.driver.view.DimensionUtils
import com.caldabex.android.driver.view.bounce
import com.hbb20.CountryCodePicker
import javax.inject.Inject

class LoginAuthStepActivity : ViewBindingActivity<ActivityAuthStepLoginBinding>(), LoginView {

    companion object IntentFactory {
        /**
         * The action decides the mode: "action:with_email" gives email login, and any other action
         * gives phone login.
         */
        fun createIntent(context: Context, action: String): Intent =
                Intent(context, LoginAuthStepActivity::class.java).setAction(action)
    }

    @Inject
    lateinit var presenter: LoginPresenter
    @Inject
    lateinit var userLoginPref: UserLoginPref
    @Inject
    lateinit var phoneFormatter: PhoneNumberFormatter

    /**
     * Kept in a field so the country listener can remove the exact watcher instance it replaces,
     * since removeTextChangedListener only removes that same instance.
     */
    private var phoneWatcher: TextWatcher? = null

    /**
     * Set in configureForLoginType, which onCreate runs before attachView, so it is initialised
     * before the presenter can call showLoader.
     */
    private lateinit var loaderDialog: ProgressDialogFragment

    private fun tintNavigationIcon() {
        setupToolbar()
        DrawableCompat.setTint(mToolbar?.navigationIcon!!, ContextCompat.getColor(this, R.color.primary))
    }

    private fun submitLogin() {
        // Passes the picker's country name code in both modes; the presenter uses it only to
        // validate phone numbers.
        presenter.submitLogin(getLoginType(), getUsername(), binding.ccp.selectedCountryNameCode)
    }

    /**
     * The stored value is the formatted form from getUsername, not the raw field text.
     */
    private fun saveUsername() {
        val username = getUsername()
        // Empty input is not stored, so clearing the field keeps the number saved earlier.
        if (username.isNotEmpty()) {
            userLoginPref.userPhone = username
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun configureForLoginType(loginType: LoginType) {
        binding.loginProblemBtn.setOnClickListener { showHelpDialog() }
        when (loginType) {
            LoginType.EMAIL -> {
                binding.ccp.visibility = View.GONE
                binding.titleTv.text = getString(R.string.authentication_email_label)
                binding.loginInputlayout.hint = getString(R.string.authentication_email_hint)
                binding.loginEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            LoginType.PHONE_NUMBER -> {
                binding.ccp.apply {
                    visibility = View.VISIBLE
                    showNameCode(false)
                    setShowPhoneCode(true)
                    showArrow(false)
                    setTextSize(DimensionUtils.dpToPx(20f, this@LoginAuthStepActivity).toInt())

                    setAutoDetectedCountry(true)
                    setCountryAutoDetectionPref(CountryCodePicker.AutoDetectionPref.SIM_NETWORK_LOCALE)
                    changeDefaultLanguage(LocaleCountryResolver.getDefaultCountryLanguage())
                    // Built from the country the picker holds after auto-detection, before the
                    // user picks another.
                    phoneWatcher = PhoneNumberFormattingTextWatcher(selectedCountryNameCode)
                    // Swap the formatting watcher so it follows the newly selected country
                    setOnCountryChangeListener{
                        binding.loginEt.removeTextChangedListener(phoneWatcher)
                        phoneWatcher = PhoneNumberFormattingTextWatcher(selectedCountryNameCode)
                        binding.loginEt.addTextChangedListener(phoneWatcher)
                    }
                }
                binding.titleTv.text = getString(R.string.authentication_phone_number_hint)
                binding.loginEt.run {
                    // The watcher is attached before setText, so the restored number is formatted
                    // as soon as it appears.
                    addTextChangedListener(phoneWatcher)
                    setText(userLoginPref.userPhone)
                }
            }
        }
        binding.nextButton.setOnClickListener { submitLogin() }

        // The loader is only created here, and showLoader relies on it. It is not cancelable, so
        // the user cannot dismiss it while the request is running. One restored after a rotation
        // belongs to the request that the old activity cancelled, so it goes.
        (supportFragmentManager.findFragmentByTag("tag:loader-dialog") as? ProgressDialogFragment)?.dismissAllowingStateLoss()
        loaderDialog = ProgressDialogFragment.newInstance(null, getString(R.string.authentication_loader_auth_options))
        loaderDialog.isCancelable = false
    }

    private fun showHelpDialog() {
        // Shows the help text in a TextView with link handling, placed inside a layout that adds
        // the dialog margin on every side.
        AlertDialog.Builder(ContextThemeWrapper(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar)).create().run {
            val view = TextView(context)
            val layout = LinearLayout(context)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val margin = resources.getDimensionPixelSize(R.dimen.dialog_margin)
            params.setMargins(margin, margin, margin, margin)
            layout.addView(view)
            view.layoutParams = params
            view.setAutoLinkMask(-1)
            view.movementMethod = LinkMovementMethod.getInstance()
            view.text = getString(R.string.login_dialog_help_message)
            this.setView(layout)
            val webView = WebView(context)
            setTitle(getString(R.string.login_dialog_help_title))
            webView.loadData(getString(R.string.login_dialog_help_message), "text/html; charset=UTF-8", null)
            show()
        }
    }

    private fun getLoginType(): LoginType {
        // A null action also falls through to phone login.
        return when (intent.action) {
            "action:with_email" -> LoginType.EMAIL
            else -> LoginType.PHONE_NUMBER
        }
    }

    private fun getUsername(): String {
        var username = binding.loginEt.text.toString()
        // Phone input is replaced by phoneFormatter.formatE164 for the selected country, while
        // email text is returned as typed.
        if (getLoginType() == LoginType.PHONE_NUMBER) {
            val countryCode = binding.ccp.selectedCountryNameCode
            username = phoneFormatter.formatE164(username, countryCode)
        }
        return username
    }

    override fun showMessage(messageRes: Int) {
        this.showLongToast(messageRes)
    }

    override fun showLoginProblemButton() {
        binding.loginProblemBtn.visibility = View.VISIBLE
    }

    override fun showLoader(active: Boolean) {
        if (active) {
            // The tag check keeps an already attached loader from being shown a second time when
            // another request starts.
            if (supportFragmentManager.findFragmentByTag("tag:loader-dialog") == null) {
                loaderDialog.show(supportFragmentManager, "tag:loader-dialog")
            }
        } else {
            // dismissAllowingStateLoss also hides the loader when the result arrives after the
            // activity state has been saved.
            loaderDialog.dismissAllowingStateLoss()
        }
    }

    override fun openPickGrantType(authOptions: List<AuthOption>) {
        // The next screen gets the formatted username read from the field, together with the
        // options the presenter received.
        startActivity(PickGrantTypeAuthStepActivity.createIntent(this, getUsername(), authOptions))
    }

    override fun showUsernameError(messageRes: Int?) {
        // A null resource only bounces the field and leaves any earlier error text in place.
        messageRes?.let {
            binding.loginInputlayout.error = getString(it)
        }
        binding.loginEt.bounce()
    }

    override fun showNetworkError() {
        NoInternetToast.showNoInternetToast(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).appComponent.loginComponent(LoginModule()).inject(this)
        tintNavigationIcon()
        configureForLoginType(getLoginType())
        // Attached last, so no presenter callback can arrive before the loader and listeners
        // exist.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // Detaching before super cancels the running request and drops the reference, so no result
        // reaches this destroyed activity.
        presenter.detach()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Only phone numbers are saved; email input is never written to userLoginPref.
        if (getLoginType() == LoginType.PHONE_NUMBER) {
            saveUsername()
        }
    }

    override fun createBinding() = ActivityAuthStepLoginBinding.inflate(layoutInflater)
}
