/*
 * Carries out the notifications screen logic against the user session and logs an analytics event
 * for the screen opening and for each channel change. attach stores the view, logs the screen
 * event and pushes the stored channel settings to it, and detach drops the view. Turning on a
 * channel the system has disabled becomes a request to open the system settings. Otherwise the
 * session enables or disables the channel.
 */
package com.caldabex.android.driver.settings.notifications

import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.utils.NotificationHelper.ChannelType
import io.reactivex.disposables.CompositeDisposable

class NotificationsPresenterImpl(
    private val userSession: UserSession,
    private val firebaseAnalyticsTracker: AnalyticsTracker
) : NotificationsPresenter {

    private var view: NotificationsView? = null
    private val disposables = CompositeDisposable()

    override fun attach(view: NotificationsView) {
        this.view = view
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_settings_notifications_screen)
        pushPreferencesState()
    }

    override fun detach() {
        view = null
        disposables.clear()
    }

    override fun <T : ChannelType> setChannelEnabled(pref: T, enabled: Boolean) {
        // Channel is switched off at system level: the user has to enable it in the system settings
        if (userSession.getChannelEnabled(pref) == false && enabled) {
            // The stored setting stays unchanged here; the fragment re-reads the statuses when it
            // resumes.
            view?.openAppNotificationSettings()
        } else {
            // Reached on every disable, and on enable when the system channel is on or its state
            // is null.
            setChannelState(pref, enabled)
        }
    }

    // A switch shows on only while both the system channel and the user's stored setting are on:
    // switching off keeps the system channel and only stores the setting.
    override fun getChannelStatuses(): Map<ChannelType, Boolean?> = userSession.getChannelStates().mapValues { (channel, enabled) ->
        enabled?.and(userSession.userManager.channelSettings?.let { if (channel == ChannelType.OFFERS_CHANNEL) it.offersEnabled else it.missionsEnabled } ?: true)
    }

    /**
     * Users with the driver role get their own background summary text, and everyone else gets the
     * general one.
     */
    override fun getBackgroundSummary(): Int {
        return if (userSession.hasRole(DriverRole.DRIVER)) R.string.settings_notifications_summary_background_driver else R.string.settings_notifications_summary_background
    }

    override fun isOffersEnabled(): Boolean = userSession.hasMonoDriverRole()

    /**
     * Public but not part of the interface. Each call updates the session and logs one on or off
     * event, and any channel other than offers is logged as missions.
     */
    fun setChannelState(channel: ChannelType, enabled: Boolean) {
        if (enabled) {
            userSession.enableChannel(channel)
            when (channel) {
                ChannelType.OFFERS_CHANNEL -> firebaseAnalyticsTracker.logEvent(R.string.fa_event_settings_notifications_offer_on)
                else -> firebaseAnalyticsTracker.logEvent(R.string.fa_event_settings_notifications_mission_on)
            }
        } else {
            userSession.disableChannel(channel)
            when (channel) {
                ChannelType.OFFERS_CHANNEL -> firebaseAnalyticsTracker.logEvent(R.string.fa_event_settings_notifications_offer_off)
                else -> firebaseAnalyticsTracker.logEvent(R.string.fa_event_settings_notifications_mission_off)
            }
        }
    }

    private fun pushPreferencesState() {
        // Nothing is pushed when the session has no stored channel settings, so the switches keep
        // their current state until onResume syncs them.
        userSession.userManager.channelSettings?.let { bgPrefs ->
            view?.setPreferencesState(bgPrefs)
        }
    }
}
