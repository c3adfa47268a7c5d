/*
 * Hosts the information screens of the settings area inside the activity's content view. The first
 * fragment offers contact, feedback and terms entries, and each click also sends an analytics
 * event. Contact opens a second fragment on the back stack, whose phone and mail entries get dial
 * and mailto intents. Feedback builds an email body with device details, and terms open a web view
 * at an address from resources. Both fragments get their dependencies from the app's session
 * component, so a session must exist when they are created.
 */
package com.caldabex.android.driver.settings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.base.BaseActivity
import com.caldabex.android.driver.utils.IntentUtils
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import com.caldabex.android.driver.web.WebViewActivity
import javax.inject.Inject

/**
 * Lets the driver see information
 */
class InformationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(getString(R.string.information_title), null, true)

        // This runs only on first creation. After recreation the fragment manager restores the
        // shown fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, InformationPreferenceFragment())
                .commit()
        }
    }

    class InformationPreferenceFragment : PreferenceFragmentCompat() {

        @Inject
        lateinit var firebaseAnalyticsTracker: AnalyticsTracker

        /**
         * The tracker is injected before the listeners are set up. The !! on sessionComponent
         * throws when the app has no session component.
         */
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            (requireActivity().application as App).sessionComponent!!
                .injectInformationPreferences(this)

            addPreferencesFromResource(R.xml.pref_information)
            setUpPrefs()
        }

        private fun setUpPrefs() {
            // Each key must exist in pref_information, or the !! throws. Every listener returns
            // true to mark the click as handled.
            findPreference<Preference>(getString(R.string.help_key_contact_us))!!
                .setOnPreferenceClickListener {
                    // The fragment is added to the back stack, so Back returns to this list
                    // instead of closing the activity.
                    parentFragmentManager.beginTransaction()
                        .replace(android.R.id.content, ContactUsPreferenceFragment())
                        .addToBackStack(null).commit()

                    firebaseAnalyticsTracker.trackEvent(R.string.fa_event_settings_contact_us)

                    true
                }

            findPreference<Preference>(getString(R.string.help_key_send_feedback))!!
                .setOnPreferenceClickListener {
                    sendFeedback(requireContext())

                    firebaseAnalyticsTracker.trackEvent(R.string.fa_event_settings_send_feedback)

                    true
                }

            findPreference<Preference>(getString(R.string.help_key_tos))!!
                .setOnPreferenceClickListener {
                    startTosUi()

                    firebaseAnalyticsTracker.trackEvent(R.string.fa_event_settings_terms_and_conditions)

                    true
                }
        }

        private fun startTosUi() {
            startActivity(
                WebViewActivity.newIntent(
                    requireActivity(),
                    getString(R.string.site_url_tos),
                    getString(R.string.help_title_terms)
                )
            )
        }

        private fun sendFeedback(context: Context) {
            // The body starts empty so the email still opens if the package lookup fails.
            var body = ""

            try {
                val version: String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                // Two blank lines come before the device details, leaving room for the user's
                // message above them.
                body = "\n\n-----------------------------\nPlease don't remove this information\n Device OS: Android \n Device OS version: " +
                        "${Build.VERSION.RELEASE}\n App Version: $version\n Device Brand: ${Build.BRAND}\n Device Model: ${Build.MODEL}\n Device Manufacturer: ${Build.MANUFACTURER}"
            } catch (e: PackageManager.NameNotFoundException) {
                // the feedback is then sent without the device details
            }

            // Recipient, subject and body are passed to the shared email helper.
            IntentUtils.sendEmail(
                context, "dev@fleetora.example",
                "Feedback - Android", body
            )
        }
    }

    class ContactUsPreferenceFragment : PreferenceFragmentCompat() {

        @Inject
        lateinit var phoneFormatter: PhoneNumberFormatter

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Unlike the first fragment, this one inflates its preferences before injection.
            // phoneFormatter is first used in setupCallUsPref, so that call must stay after the
            // injection.
            addPreferencesFromResource(R.xml.pref_contact_us)

            (requireActivity().application as App).sessionComponent!!
                .injectContactUsPreferences(this)

            setupCallUsPref()
        }

        private fun setupCallUsPref() {
            // Phone numbers come from string resources and are formatted here. Mail addresses come
            // from each preference's summary in the XML.
            val litigePhoneKey = getString(R.string.help_key_litige_phone)
            val litigePhone = getString(R.string.help_caldabex_litige_phone_direct)
            setupPhonePref(litigePhoneKey, litigePhone)

            val supportPhoneKey = getString(R.string.help_key_support_phone)
            val supportPhone = getString(R.string.help_caldabex_support_phone)
            setupPhonePref(supportPhoneKey, supportPhone)

            val litigeMailKey = getString(R.string.help_key_litige_mail)
            setupMailPref(litigeMailKey)

            val supportMailKey = getString(R.string.help_key_support_mail)
            setupMailPref(supportMailKey)
        }

        private fun setupMailPref(mailPrefKey: CharSequence) {
            val supportMailPref = findPreference<Preference>(mailPrefKey)!!

            // The summary shown to the user also serves as the mailto address, so changing the
            // summary text changes the recipient.
            val supportMail = supportMailPref.summary
            val supportMailIntent =
                Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", supportMail.toString(), null))
            supportMailPref.intent = supportMailIntent
        }

        private fun setupPhonePref(
            phonePrefKey: CharSequence,
            phone: String
        ) {
            // The international form is used for both the dial URI and the displayed summary, so
            // the dialer receives exactly what the user sees.
            val formattedPhone = phoneFormatter.formatInternational(phone)
            val phonePref = findPreference<Preference>(phonePrefKey)!!

            // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
            val phoneIntent =
                Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", formattedPhone, null))
            // Because no click listener is set, the preference launches this intent when tapped.
            phonePref.intent = phoneIntent
            phonePref.summary = formattedPhone
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, InformationActivity::class.java)
        }
    }

}
