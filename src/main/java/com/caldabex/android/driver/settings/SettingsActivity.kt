/*
 * Shows the settings list in a container and opens its sub-screens as fragments pushed on the back
 * stack, keeping the toolbar title in step. A preference that names a fragment class is opened
 * through onPreferenceStartFragment. That method stores the preference key as the new fragment's
 * root key, and onCreate reads the same key to restore the sub-screen title after recreation.
 * Which top-level list is shown depends on whether the user has the dispatcher role.
 */
package com.caldabex.android.driver.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.base.BaseActivity
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.language.LanguageSettingActivity
import javax.inject.Inject

/**
 * Activity for managing preferences
 */
class SettingsActivity : BaseActivity(),
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)
        setupToolbar(getString(R.string.nav_item_settings))

        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, SettingsPreferenceFragment())
                .commit()
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            // After recreation, the top fragment's stored root key tells which sub-screen is open.
            // Any key other than the notifications key gets the location title.
            val key = supportFragmentManager.findFragmentById(R.id.container)
                ?.arguments?.getString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT)
            setupToolbar(getString(if (key == getString(R.string.settings_key_notifications)) R.string.settings_title_notifications else R.string.settings_title_location))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Restores the settings title once no fragment is left on the back stack.
        if (supportFragmentManager.backStackEntryCount == 0) {
            setupToolbar(getString(R.string.nav_item_settings))
        }
    }

    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat?, pref: Preference?
    ): Boolean {
        // Get bundle to set on fragment
        val preferenceBundle = pref?.extras

        // The root key tells the new PreferenceFragmentCompat which part of its hierarchy to show.
        // onCreate also reads it back to pick the title.
        preferenceBundle?.putString(
            PreferenceFragmentCompat.ARG_PREFERENCE_ROOT,
            pref?.key
        )

        val fragmentManager = supportFragmentManager
        // The preference must declare a fragment class. pref!! throws if the caller passes null.
        val fragment = fragmentManager.fragmentFactory.instantiate(
            classLoader, pref!!.fragment
        )
        fragment.arguments = preferenceBundle

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()

        // This uses the same title rule as onCreate: the notifications key gets the notifications
        // title, and every other key gets the location title.
        setupToolbar(getString(if (pref.key == getString(R.string.settings_key_notifications)) R.string.settings_title_notifications else R.string.settings_title_location))

        // Returning true tells the preference library that the fragment has been shown here.
        return true
    }

    class SettingsPreferenceFragment : PreferenceFragmentCompat() {

        @Inject
        lateinit var userSession: UserSession

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            (requireActivity().application as App).sessionComponent!!
                .injectSettingsPreferences(this)

            // Dispatchers get their own preference XML. Both layouts must contain the app info and
            // language keys looked up below, or the !! throws.
            val pref = if (userSession.hasRole(DriverRole.DISPATCHER)) {
                R.xml.pref_settings_dispatcher
            } else {
                R.xml.pref_settings
            }
            addPreferencesFromResource(pref)

            setupVersionPref()
            setupLanguagePref()
        }

        private fun setupVersionPref() {
            val version = findPreference<Preference>(getString(R.string.help_key_app_info))!!
            // Tapping this entry opens the app information screen with the truck animation.
            version.intent = Intent(activity, CtkInfoActivity::class.java)
        }

        private fun setupLanguagePref() {
            val version = findPreference<Preference>(getString(R.string.help_key_language))!!
            version.intent = Intent(activity, LanguageSettingActivity::class.java)
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}
