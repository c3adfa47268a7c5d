/*
 * Session facade over `UserManager` and `DeviceManager`. User, company status and role checks are
 * read live from `UserManager` on every call, with nothing cached. Login stores the user, notifies
 * listeners in registration order, then reapplies stored channel settings to the device. Logout
 * clears user data, notifies listeners, clears notifications and channels, and then clears the
 * locale. Channel and location toggles are delegated straight to `DeviceManager`.
 */
package com.caldabex.android.driver.channels

import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.context.ChannelSettings
import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.context.UserManager
import com.caldabex.android.driver.locale.LocaleHelper
import com.caldabex.android.driver.utils.NotificationHelper.ChannelType

class UserSession(
    val userManager: UserManager,
    mDeviceManager: DeviceManager,
    mLocaleHelper: LocaleHelper
) {
    private val deviceManager: DeviceManager = mDeviceManager
    private val localeHelper: LocaleHelper = mLocaleHelper

	/**
	 * Plain list with no removal or duplicate check; a listener added twice is notified twice.
	 */
	private val listeners = ArrayList<SessionListener>()

    val user: User
        get() = userManager.user
    val settings: User.Company
        get() = userManager.user.company
    /**
     * `isLocked`, `isEnabled` and `isOnboarding` compare the same status field to different
     * values, so at most one is true.
     */
    val isLocked: Boolean
        get() = settings.status == User.AccountStage.LOCKED
    val isAuthenticated: Boolean
        get() = userManager.isLoggedIn
    val isEnabled: Boolean
        get() = settings.status == User.AccountStage.ENABLED
    val isOnboarding: Boolean
        get() = settings.status == User.AccountStage.ONBOARDING

    fun addListener(sessionListener: SessionListener) {
        listeners.add(sessionListener)
    }

    fun hasDispatcherRole(): Boolean {
        return settings.roles.contains(DriverRole.DISPATCHER_DRIVER) ||
                settings.roles.contains(DriverRole.DISPATCHER)
    }

    /**
     * True for `MONO_DRIVER`, `DISPATCHER_DRIVER` or `DISPATCHER`. For example, roles
     * `[DISPATCHER]` make both this and `hasDispatcherRole` true, while roles `[MONO_DRIVER]` make
     * only this true.
     */
    fun hasMonoDriverRole(): Boolean {
        return settings.roles.contains(DriverRole.MONO_DRIVER) ||
                settings.roles.contains(DriverRole.DISPATCHER_DRIVER) ||
                settings.roles.contains(DriverRole.DISPATCHER)
    }

    /**
     * Values come from the device helper, not the stored settings, and can be null for a channel
     * it reports as absent.
     */
    fun getChannelStates(): Map<ChannelType, Boolean?> {
        return mapOf(
            Pair(ChannelType.OFFERS_CHANNEL, getChannelEnabled(ChannelType.OFFERS_CHANNEL)),
            Pair(ChannelType.MISSIONS_CHANNEL, getChannelEnabled(ChannelType.MISSIONS_CHANNEL))
        )
    }

    /**
     * False when no settings are stored.
     */
    val missionsEnabled
        get() = userManager.channelSettings?.missionsEnabled ?: false
    /**
     * Same stored-settings read as `missionsEnabled`, also false when nothing is stored.
     */
    val offersEnabled
        get() = userManager.channelSettings?.offersEnabled ?: false

    /**
     * Returns the same result as `hasDispatcherRole`.
     */
    fun hasDispatcherOrDispatcherDriverRole(): Boolean =
        (settings.roles.contains(DriverRole.DISPATCHER_DRIVER) ||
                settings.roles.contains(DriverRole.DISPATCHER))

    /**
     * Exact match only: a user with just `DISPATCHER_DRIVER` gets false for `hasRole(DISPATCHER)`.
     */
    fun hasRole(role: DriverRole): Boolean = settings.roles.contains(role)

    /**
     * Company-level pages (a mission's billing) are for every role but a plain driver.
     */
    fun hasCompany(): Boolean = hasMonoDriverRole()

    fun getChannelEnabled(channel: ChannelType): Boolean? =
        deviceManager.getChannel(channel)

    /**
     * Only for authenticated, non-onboarding, non-DISPATCHER users. takeToSettings runs only when
     * no settings exist, and defaults are then stored; stored settings are kept.
     */
    fun redirectIfSettingsMissing(takeToSettings: () -> Unit) {
        if (isAuthenticated && !isOnboarding && !hasRole(DriverRole.DISPATCHER)) {
            if (userManager.channelSettings == null) {
                takeToSettings()
                // Stored after the callback runs, so `takeToSettings` still sees null settings.
                userManager.channelSettings = ChannelSettings()
            }
        }
    }

    fun logout() {
        // Listeners run after the stored user data is cleared and before device notifications and
        // the locale are cleared.
        userManager.clear()
        listeners.forEach {
            it.onLogout()
        }
        deviceManager.clearNotifications()
        localeHelper.clear()
    }

    fun login(user: User) {
        // The user is stored before listeners run, so the location controller's checks read the
        // new user. Channels are refreshed last, from whatever settings are then stored.
        userManager.setUser(user)
        listeners.forEach {
            it.onLogin()
        }
        deviceManager.refreshChannels()
    }

    fun grantLocation() {
        deviceManager.setLocationGranted(true)
    }

    fun revokeLocation() {
        deviceManager.setLocationGranted(false)
    }

    fun enableChannel(channel: ChannelType) {
        deviceManager.setChannelActive(true, channel)
    }

    fun disableChannel(mChannelType: ChannelType) {
        deviceManager.setChannelActive(false, mChannelType)
    }

    /**
     * Implemented by `LocationJobController`, which schedules the location job on login and
     * cancels it on logout.
     */
    interface SessionListener {
        fun onLogout()
        fun onLogin()
    }
}
