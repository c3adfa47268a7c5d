/*
 * Serves as the entry screen, offering email login, phone login and registration once the device
 * locale is supported. After injection from the app component, it either wires the clicks, the
 * terms link and the country picker, or, for an unsupported locale, shows only the
 * default-language dialog and leaves the buttons without listeners. Each click logs an analytics
 * event before starting its activity. The two login paths differ only in the action string passed
 * to LoginAuthStepActivity.
 */
package com.caldabex.android.driver.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.authentication.login.LoginAuthStepActivity
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.databinding.ActivityBrandBinding
import com.caldabex.android.driver.dialogs.DefaultLanguageDialog
import com.caldabex.android.driver.locale.LocaleHelper
import com.caldabex.android.driver.registration.RegistrationActivity
import com.caldabex.android.driver.utils.LocaleCountryResolver
import com.caldabex.android.driver.web.WebViewActivity
import com.hbb20.CountryCodePicker

/**
 * The activity is the single listener for all three clickable views and dispatches on the view id
 * in onClick.
 */
class BrandActivity : ViewBindingActivity<ActivityBrandBinding>(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).appComponent.inject(this)
        // Runs on every creation, including recreation, so the locale check is repeated each time.
        checkLanguageAndSetup()
    }

    override fun createBinding(): ActivityBrandBinding = ActivityBrandBinding.inflate(layoutInflater)

    /**
     * A true result wires the screen; the only other value, false, shows the language picker
     * instead.
     */
    private fun checkLanguageAndSetup() = when (LocaleHelper.isSupportedLocale(LocaleHelper.getCurrentLocale(this))) {
        true -> bindClicks()
        else -> showLanguagePicker()
    }

    /**
     * The tag names the dialog inside supportFragmentManager.
     */
    private fun showLanguagePicker() =
        DefaultLanguageDialog
            .create()
            .show(supportFragmentManager, "tag:pick-default-language")

    /**
     * Inside with(binding), this refers to the binding, so this@BrandActivity is needed to pass
     * the activity as the listener.
     */
    private fun bindClicks() = with(binding) {
        emailBtn.setOnClickListener(this@BrandActivity)
        registerBtn.setOnClickListener(this@BrandActivity)
        phoneInputLayout.setOnClickListener(this@BrandActivity)
        setupTermsText()
        setupCountryPicker()
    }

    private fun setupCountryPicker() = with(binding.countryCodePicker) {
        setAutoDetectedCountry(true)
        // Country detection follows the library's SIM, then network, then locale preference.
        setCountryAutoDetectionPref(CountryCodePicker.AutoDetectionPref.SIM_NETWORK_LOCALE)
        showArrow(false)
        changeDefaultLanguage(LocaleCountryResolver.getDefaultCountryLanguage())
    }

    private fun setupTermsText() {
        val termsString = getString(R.string.authentication_terms_of_service)
        val advisoryText = getString(R.string.authentication_terms_of_service_advisory, termsString)
        // First occurrence of the terms phrase. At index 40 with 16 characters, the link spans 40
        // up to 56, exclusive.
        val termsStartIndex = advisoryText.indexOf(termsString)
        val termsEndIndex = termsStartIndex + termsString.length

        val spannableStringBuilder = SpannableStringBuilder(advisoryText)
        spannableStringBuilder.setSpan(UnderlineSpan(), termsStartIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(
            object: ClickableSpan(){
                override fun onClick(view: View) = openTerms()
            },
            termsStartIndex,
            termsEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, the terms link would not respond to taps.
        binding.tosTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.tosTextView.text = spannableStringBuilder
    }

    /**
     * Opens the terms-of-service URL in the in-app web view, titled with the help terms string.
     */
    private fun openTerms() = startActivity(WebViewActivity.newIntent(this, getString(R.string.site_url_tos), getString(R.string.help_title_terms)))

    private fun openRegistration() = startActivity(RegistrationActivity.createIntent(this))

    /**
     * A null view throws at v!!, and an id not listed here falls to else and does nothing.
     */
    override fun onClick(v: View?) = when (v!!.id) {
        R.id.email_btn -> {
            // The event is logged before the next activity starts, on every tap.
            firebaseAnalyticsTracker.logEvent(R.string.fa_event_sign_in_by_email)
            openEmailLogin()
        }
        R.id.phone_input_layout -> {
            firebaseAnalyticsTracker.logEvent(R.string.fa_event_sign_in_by_phone_number)
            openPhoneLogin()
        }
        R.id.register_btn -> {
            firebaseAnalyticsTracker.logEvent(R.string.fa_event_registration_form_start)
            openRegistration()
        }
        else -> { /*do nothing*/ }
    }

    private fun openEmailLogin() {
        // This action string is the only input that distinguishes email login from phone login.
        openLogin("action:with_email")
    }

    private fun openPhoneLogin() {
        openLogin("action:with_phone_number")
    }

    private fun openLogin(action: String) = startActivity(LoginAuthStepActivity.createIntent(this, action))

    companion object {
        // NEW_TASK with CLEAR_TASK clears the existing task, so this screen becomes its root and
        // back leaves the app. @JvmStatic exposes createIntent as a static method to Java callers.
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, BrandActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
