/*
 * Shows a blocked-account screen whose support message turns the email address and phone number
 * into tappable links. Tapping the email opens a mail composer, and tapping the number opens the
 * dialer. In onCreate, injection from the session component happens before setupSupportText runs,
 * because building the text needs the injected phone formatter. Back only finishes the activity.
 */
package com.caldabex.android.driver.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.databinding.ActivityAccountBlockedBinding
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import javax.inject.Inject

class AccountBlockedActivity : ViewBindingActivity<ActivityAccountBlockedBinding>() {
    /**
     * Formats the support number both for the displayed message and again for the tel URI; filled
     * by injectAccountBlocked in onCreate.
     */
    @Inject lateinit var phoneFormatter: PhoneNumberFormatter

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).sessionComponent!!.injectAccountBlocked(this)
        setupToolbar("", null, ContextCompat.getColor(this, R.color.primary), true, R.drawable.ic_close_24dp)

        setupSupportText()
    }

    override fun createBinding(): ActivityAccountBlockedBinding = ActivityAccountBlockedBinding.inflate(layoutInflater)

    /**
     * Spans are located by searching the formatted message, so their offsets depend on how the
     * string resource places the phone and email arguments.
     */
    private fun setupSupportText() {
        val spannableStringBuilder: SpannableStringBuilder
        val contactEmail = getString(R.string.help_caldabex_support_email)
        val contactPhone = phoneFormatter.formatInternational(getString(R.string.help_onboarding_support_phone))
        val message = getString(R.string.blocked_account_contacts_message, contactPhone, contactEmail)
        // indexOf finds the first occurrence. If the email starts at index 30 and is 20 characters
        // long, the span covers 30 up to 50, exclusive.
        val contactEmailEndIndex = message.indexOf(contactEmail) + contactEmail.length
        // The phone is formatted before it is inserted into the message, so this search looks for
        // the same formatted text.
        val contactPhoneEndIndex = message.indexOf(contactPhone) + contactPhone.length
        // Despite the variable name, this holds R.color.white and is applied to the whole message
        // below.
        val materialGoGreen = ContextCompat.getColor(this, R.color.white)

        spannableStringBuilder = SpannableStringBuilder(message)
        // Only the email gets an explicit UnderlineSpan. The phone relies on its ClickableSpan
        // alone.
        spannableStringBuilder.setSpan(
            UnderlineSpan(),
            message.indexOf(contactEmail),
            contactEmailEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            object: ClickableSpan() {
                override fun onClick(view: View) = composeEmail(contactEmail)
            },
            message.indexOf(contactEmail),
            contactEmailEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            object: ClickableSpan() {
                override fun onClick(view: View) = dialPhone(contactPhone)
            },
            message.indexOf(contactPhone),
            contactPhoneEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Covers the full message, from 0 to its length, including both link ranges.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(materialGoGreen),
            0,
            message.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod routes touches to the ClickableSpans; without it, taps on the links
        // do nothing.
        binding.contactsText.movementMethod = LinkMovementMethod.getInstance()
        binding.contactsText.text = spannableStringBuilder
    }

    private fun dialPhone(number: String) {
        // Receives the already formatted contactPhone and passes it through formatInternational
        // again to build the tel URI.
        val uri = Uri.fromParts("tel", phoneFormatter.formatInternational(number), null)
        startActivity(Intent(Intent.ACTION_DIAL, uri))
    }

    private fun composeEmail(address: String) {
        // ACTION_SENDTO with a mailto URI opens an email app addressed to the support email.
        val uri = Uri.fromParts("mailto", address, null)
        startActivity(Intent(Intent.ACTION_SENDTO, uri))
    }

    companion object {
        /**
         * A plain intent with no extras or flags.
         */
        fun createIntent(context: Context) = Intent(context, AccountBlockedActivity::class.java)
    }
}
