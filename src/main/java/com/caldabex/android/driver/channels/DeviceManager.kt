/*
 * Keeps the user's notification-channel preferences and location-granted flag in the stored
 * channel settings, and applies them to the device. Each setter copies the current settings with
 * one field changed and writes the copy back. If no settings are stored, the copy starts from
 * `ChannelSettings()` defaults. It then either pushes the new location state into a
 * `BehaviorSubject` or creates the system channel when one is being enabled and is absent.
 * `clearNotifications` reverses this: it emits false, deletes the channels on API 26 and above,
 * and cancels all shown notifications.
 */
package com.caldabex.android.driver.channels

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.caldabex.android.driver.context.ChannelSettings
import com.caldabex.android.driver.context.UserManager
import com.caldabex.android.driver.utils.NotificationHelper
import com.caldabex.android.driver.utils.NotificationHelper.ChannelType
import com.caldabex.android.driver.utils.Permission
import com.caldabex.android.driver.utils.isGranted
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

class DeviceManager @Inject constructor(
    private val context: Context,
    private val userManager: UserManager,
    private val notificationUtils: NotificationHelper,
    private val notificationManager: NotificationManager
) {
    /**
     * Seeded at construction with the current permission-and-settings check, so any subscriber
     * gets a value at once on subscribing.
     */
    private val locationGrantedSubject = BehaviorSubject.createDefault(isLocationGranted())

    private fun currentSettings() = userManager.channelSettings ?: ChannelSettings()

    private fun emitLocationState(onlineState: Boolean) {
        locationGrantedSubject.onNext(onlineState)
    }

    private fun createChannelIfMissing(channel: ChannelType) {
        // Channels exist only from Android O, so creation is skipped below it. A null from
        // `getChannel` is treated as "not created yet".
        if (getChannel(channel) == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationUtils.createChannel(channel)
        }
    }

    fun refreshChannels() {
        // Does nothing when no settings are stored. Otherwise each call rewrites the stored
        // settings with the same value and may recreate a missing channel.
        userManager.channelSettings?.let {
            setChannelActive(it.offersEnabled, ChannelType.OFFERS_CHANNEL)
            setChannelActive(it.missionsEnabled, ChannelType.MISSIONS_CHANNEL)
        }
    }

    fun clearNotifications() {
        locationGrantedSubject.onNext(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationUtils.deleteChannels()
        }
        notificationManager.cancelAll()
    }

    fun locationGrantedObservable(): Subject<Boolean> = locationGrantedSubject

    fun getChannel(channel: ChannelType): Boolean? {
        return notificationUtils.isChannelEnabled(channel)
    }

    /**
     * Elvis binds tighter than `&&`, so this reads as permission AND (stored flag, or false when
     * no settings exist). Both must be true.
     */
    fun isLocationGranted() = Permission.LocationPermission.isGranted(context) &&
            userManager.channelSettings?.locationGranted ?: false

    fun setLocationGranted(granted: Boolean) {
        userManager.channelSettings = currentSettings().copy(locationGranted = granted)
        emitLocationState(granted)
    }

    fun setChannelActive(active: Boolean, channel: ChannelType) {
        // Any channel other than `OFFERS_CHANNEL` updates `missionsEnabled`.
        userManager.channelSettings = when (channel) {
            ChannelType.OFFERS_CHANNEL -> currentSettings().copy(offersEnabled = active)
            else -> currentSettings().copy(missionsEnabled = active)
        }

        // Disabling only changes the stored flag; the system channel is left in place.
        if (active) {
            createChannelIfMissing(channel)
        }
    }
}
