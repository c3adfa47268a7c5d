/*
 * Shows notification settings as an XML preference screen with offer and mission switches and a
 * background entry. On creation it inflates the preferences, gets its presenter injected from the
 * session component, attaches to it and reads the offer switch's visibility and the background
 * summary. Switch changes go to the presenter, which may instead ask this view to open the system
 * notification settings. On each resume the switches are re-read from the presenter's channel
 * statuses, and the presenter is detached when the view is destroyed.
 */
package com.caldabex.android.driver.settings.notifications

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.context.ChannelSettings
import com.caldabex.android.driver.settings.SettingsActivity
import com.caldabex.android.driver.utils.NotificationHelper.ChannelType
import javax.inject.Inject

class NotificationsPreferenceFragment : PreferenceFragmentCompat(), NotificationsView,
    Preference.OnPreferenceChangeListener {

    private val settingsActivity by lazy { requireActivity() as SettingsActivity }
    /**
     * Resolved on first use, so valid only after addPreferencesFromResource has run; the !! throws
     * if the XML has no preference with this key.
     */
    private val offerNotificationsPref by lazy { findPreference<SwitchPreferenceCompat>(requireContext().getString(R.string.offer_notification_key))!! }
    private val missionNotificationsPref by lazy { findPreference<SwitchPreferenceCompat>(requireContext().getString(R.string.mission_notification_key))!! }
    private val backgroundPref by lazy { findPreference<Preference>(requireContext().getString(R.string.background_preference_key))!! }

    @Inject
    lateinit var presenter: NotificationsPresenter

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run before any lazy preference field is read, since those search this inflated
        // hierarchy.
        addPreferencesFromResource(R.xml.notifications_settings)

        (settingsActivity.application as App).sessionComponent
            ?.getNotificationSettingsPresenter(NotificationsModule())
            ?.inject(this)

        // Attach must follow injection; it pushes stored channel settings back through
        // setPreferencesState, which reads the lazy switch fields.
        presenter.attach(this)
        setupPreferences()
    }

    private fun setupPreferences() {
        findPreference<Preference>(requireContext().getString(R.string.background_preference_key))?.run {
            icon?.let { DrawableCompat.setTint(it, ContextCompat.getColor(settingsActivity, R.color.selection_mode_status_bar)) }
        }
        setupClickListeners()

        // The offers switch stays hidden unless the presenter reports offers as enabled for this
        // user's role.
        offerNotificationsPref.isVisible = presenter.isOffersEnabled()
        backgroundPref.summary = settingsActivity.getString(presenter.getBackgroundSummary())
    }

    private fun setupClickListeners() {
        offerNotificationsPref.setOnPreferenceChangeListener(this)
        missionNotificationsPref.setOnPreferenceChangeListener(this)
    }

    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        when (preference?.key) {
            requireContext().getString(R.string.offer_notification_key) -> presenter.setChannelEnabled(ChannelType.OFFERS_CHANNEL, newValue as Boolean)
            requireContext().getString(R.string.mission_notification_key) -> presenter.setChannelEnabled(ChannelType.MISSIONS_CHANNEL, newValue as Boolean)
        }
        // Returning true lets the switch take the new value even when the presenter opened system
        // settings instead of storing anything; onResume then resets the switch from the real
        // statuses.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Also runs on return from system settings, so the switches reflect any change made there.
        syncNotificationsStatusWithSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
    }

    override fun openAppNotificationSettings() {
        val intent = Intent()

        when {
            SDK_INT >= Build.VERSION_CODES.O -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, settingsActivity.packageName)
            }
            // From Lollipop up to before O, the package and uid are passed under plain string
            // extra keys instead of the Settings constant.
            SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", settingsActivity.packageName)
                intent.putExtra("app_uid", settingsActivity.applicationInfo.uid)
            }
            else -> {
                // Older versions fall back to the app's details screen, addressed by a package:
                // URI.
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:" + settingsActivity.packageName)
            }
        }

        settingsActivity.startActivity(intent)
    }

    override fun setPreferencesState(prefs: ChannelSettings) {
        offerNotificationsPref.isChecked = prefs.offersEnabled
        missionNotificationsPref.isChecked = prefs.missionsEnabled
    }

    private fun syncNotificationsStatusWithSettings() {
        val channelStatuses = presenter.getChannelStatuses()
        // A null status leaves the switch unchecked, so offers mapped to null shows off.
        offerNotificationsPref.isChecked = channelStatuses.getValue(ChannelType.OFFERS_CHANNEL) ?: false
        missionNotificationsPref.isChecked = channelStatuses.getValue(ChannelType.MISSIONS_CHANNEL) ?: false
    }
}
