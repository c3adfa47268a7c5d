/*
 * Second login step: the screen asks for either a password or an SMS code, chosen by the grant
 * type of the AuthOption in the launching intent, and hands the input to an injected
 * GrantTypePresenter. onCreate builds the Dagger component with the phone from the intent and
 * injects the presenter. It then sets up the toolbar, buttons, input field and texts, and attaches
 * itself as the GrantTypeView. For SMS codes it asks the presenter to resend at once, which either
 * sends an SMS or resumes the cooldown countdown. From then on the presenter drives the screen
 * through the view callbacks (loader dialog, toasts, countdown text on the resend button, input
 * errors, navigation home), while onClick routes the next and generate buttons to submit and
 * resendCode.
 */
package com.caldabex.android.driver.authentication.granttype

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.api.model.AuthOption
import com.caldabex.android.driver.api.model.AuthenticationMode
import com.caldabex.android.driver.databinding.ActivityAuthStepGrantTypeBinding
import com.caldabex.android.driver.dialogs.ProgressDialogFragment
import com.caldabex.android.driver.home.MainBurgerActivity
import com.caldabex.android.driver.utils.showLongToast
import com.caldabex.android.driver.view.bounce
import javax.inject.Inject

/**
 * Authentication step whose input depends on the grant type of the [AuthOption]
 */
class GrantTypeAuthStepActivity : ViewBindingActivity<ActivityAuthStepGrantTypeBinding>(),
    GrantTypeView,
    View.OnClickListener {

    /**
     * Builds the intent this screen needs; getAuthOption and getPhone read these extras with !!,
     * so launching without them throws.
     */
    companion object Launcher {
        private const val EXTRA_AUTH_OPTION = "extra:auth-option"
        private const val EXTRA_PHONE = "extra:phone"
        private const val TAG_LOADER = "tag:loader"
        /**
         * Limits SMS code input to four characters through the LengthFilter set in configureInput.
         */
        private const val SMS_LENGTH = 4

        fun createIntent(context: Context, authOption: AuthOption, phone: String): Intent {
            return Intent(context, GrantTypeAuthStepActivity::class.java).apply {
                putExtra(EXTRA_AUTH_OPTION, authOption)
                putExtra(EXTRA_PHONE, phone)
            }
        }
    }

    @Inject
    lateinit var presenter: GrantTypePresenter
    private lateinit var loaderDialog: ProgressDialogFragment

    override fun createBinding() = ActivityAuthStepGrantTypeBinding.inflate(layoutInflater)

    private fun getAuthOption(): AuthOption {
        // Throws if the extra is missing or is not an AuthOption.
        return intent.getParcelableExtra<Parcelable>(EXTRA_AUTH_OPTION)!! as AuthOption
    }

    private fun getPhone(): String {
        return intent.getStringExtra(EXTRA_PHONE)!!
    }

    private fun configureToolbar() {
        setupToolbar()
        // Tints the navigation icon that setupToolbar installs; the !! throws if the toolbar or
        // its icon is absent.
        DrawableCompat.setTint(mToolbar?.navigationIcon!!, ContextCompat.getColor(this, R.color.primary))
    }

    private fun requestNewCode() {
        presenter.resendCode()
    }

    private fun configureButtons(grantType: AuthenticationMode) {
        when (grantType) {
            AuthenticationMode.SMS_CODE -> {
                binding.generateBtn.apply {
                    visibility = View.VISIBLE
                    // Starts disabled; the presenter enables it through setResendEnabled when a
                    // countdown terminates.
                    isEnabled = false
                    setOnClickListener(this@GrantTypeAuthStepActivity)
                }
            }
            AuthenticationMode.PASSWORD -> {
                binding.generateBtn.visibility = View.GONE
            }
        }

        // Created here, before presenter.attach in onCreate, so showLoader finds the lateinit
        // field initialised.
        loaderDialog = ProgressDialogFragment.newInstance(null, getString(R.string.all_verification_loader))

        configureInput(grantType)
        renderGrantType(grantType)

        binding.nextBtn.setOnClickListener(this)
    }

    private fun configureInput(grantType: AuthenticationMode) {
        when (grantType) {
            AuthenticationMode.PASSWORD -> {
                binding.inputEt.apply {
                    hint = getString(R.string.authentication_password_hint)
                    inputType = InputType.TYPE_CLASS_TEXT or
                            InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
            AuthenticationMode.SMS_CODE -> {
                binding.inputEt.apply {
                    hint = getString(R.string.authentication_verification_sms_code_hint)
                    inputType = InputType.TYPE_CLASS_NUMBER
                    filters = arrayOf(InputFilter.LengthFilter(SMS_LENGTH))
                }
            }
        }
    }

    private fun renderGrantType(grantType: AuthenticationMode) {
        binding.titleTv.text = getString(grantType.titleRes)
        val label = when (grantType) {
            AuthenticationMode.PASSWORD -> getString(grantType.labelRes)
            // The SMS label puts the AuthOption's recipient into the string; the password label
            // takes no arguments.
            AuthenticationMode.SMS_CODE -> getString(grantType.labelRes, getAuthOption().recipient)
        }

        binding.descriptionTv.text = label
    }

    override fun showCountdown(remainingTime: Int) {
        binding.generateBtn.text = getString(R.string.authentication_timer_label, remainingTime)
    }

    override fun showLoader(active: Boolean) {
        if (active) {
            // Skips showing when a fragment with this tag already exists, so repeated true calls
            // do not stack dialogs.
            if (supportFragmentManager.findFragmentByTag(TAG_LOADER) == null) {
                loaderDialog.show(supportFragmentManager, TAG_LOADER)
            }
        } else {
            // Allowing state loss keeps a dismissal after onSaveInstanceState from throwing.
            loaderDialog.dismissAllowingStateLoss()
        }
    }

    override fun showMessage(messageRes: Int) {
        showLongToast(messageRes)
    }

    override fun setResendEnabled(enable: Boolean) {
        with(binding.generateBtn) {
            // Only enabling resets the label; disabling keeps the countdown text that
            // showCountdown writes.
            if (enable) {
                text = getString(R.string.authentication_action_request_new_sms_code)
            }

            isEnabled = enable
        }
    }

    override fun showInputError(messageRes: Int?) {
        binding.inputEt.bounce()
        // A null message only bounces the field; a resource also sets the error text on the input
        // layout.
        messageRes?.let { binding.inputInputlayout.error = getString(it) }
    }

    override fun navigateToHome() {
        hideKeyboard()
        // Finishing removes this step from the back stack before home is opened.
        finish()
        startActivity(MainBurgerActivity.createIntent(this))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.next_btn -> {
                // Sends the phone as login and the raw text as secret; the presenter answers empty
                // text with showInputError.
                presenter.submit(getAuthOption().grantType, getPhone(), binding.inputEt.text.toString())
            }
            R.id.generate_btn -> {
                requestNewCode()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first because presenter is lateinit and the steps below use it.
        DaggerGrantTypeComponent
            .builder()
            .grantTypeModule(GrantTypeModule(getPhone()))
            .appComponent((application as App).appComponent)
            .build()
            .inject(this)

        configureToolbar()
        configureButtons(getAuthOption().grantType)
        // Attached before requestNewCode so the SMS result and countdown callbacks reach this
        // view.
        presenter.attach(this)

        if (getAuthOption().grantType == AuthenticationMode.SMS_CODE) {
            // Starts the SMS code request (or its countdown) at startup
            requestNewCode()
        }
    }

    override fun onDestroy() {
        // Detaching first cancels login and countdown work and stops callbacks to a destroyed
        // activity.
        presenter.detach()
        super.onDestroy()
    }

}
