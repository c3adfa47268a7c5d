/*
 * Manages the app's notification channels and builds and posts notifications. On Android O and
 * later, createChannel and deleteChannels act on the Offers and Missions channels, and
 * isChannelEnabled reports whether the user has silenced one of them. Below O these calls do
 * nothing, or return null. buildDefaultNotification creates the Default channel on demand and
 * returns a builder, which showNotification builds and posts through postNotification. Ids for new
 * notifications come from one counter shared by every instance.
 */
package com.caldabex.android.driver.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.caldabex.android.driver.R
import java.util.concurrent.atomic.AtomicInteger

class NotificationHelper(private val context: Context, private val notificationManager: NotificationManager) {

    /**
     * Each id is also used as the channel's user-visible name when createChannel creates it.
     */
    enum class ChannelType(val id: String) { OFFERS_CHANNEL("Offers"), MISSIONS_CHANNEL("Missions") }

    fun createChannel(channel: ChannelType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists keeps the user's settings for it, so repeated
            // calls are harmless.
            notificationManager.createNotificationChannel(NotificationChannel(channel.id, channel.id, NotificationManager.IMPORTANCE_DEFAULT))
        }
    }

    fun deleteChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelType.values().forEach { notificationManager.deleteNotificationChannel(it.id) }
        }
    }

    /**
     * Null when the channel does not exist (or the system has no channels).
     */
    fun isChannelEnabled(channel: ChannelType): Boolean? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel the user has turned off has importance NONE, which gives false.
            notificationManager.getNotificationChannel(channel.id)?.let { it.importance != NotificationManager.IMPORTANCE_NONE }
        } else null

    /**
     * Posts on the given channel; only the default channel is created here, the offers and missions
     * channels follow the user's settings (DeviceManager).
     */
    fun buildDefaultNotification(title: String?, text: String?, intent: PendingIntent?, channelId: String = DEFAULT_CHANNEL_ID): NotificationCompat.Builder {
        // Runs on every build for the Default channel; since recreating an existing channel keeps
        // its settings, repeating it changes nothing.
        if (channelId == DEFAULT_CHANNEL_ID && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT))
        }
        // With auto-cancel, tapping the notification fires the content intent and removes the
        // notification.
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_truck_pl)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(intent)
            .setAutoCancel(true)
    }

    /**
     * Posting with an id that is already shown replaces that notification.
     */
    fun postNotification(id: Int, notification: Notification) = NotificationManagerCompat.from(context).notify(id, notification)

    /**
     * A null channelId falls back to the Default channel.
     */
    fun showNotification(id: Int, title: String?, message: String?, intent: PendingIntent?, channelId: String? = null) =
        postNotification(id, buildDefaultNotification(title, message, intent, channelId ?: DEFAULT_CHANNEL_ID).build())

    companion object {
        private const val DEFAULT_CHANNEL_ID = "Default"

        /** Starts above the upload service's fixed notification ids. */
        private val lastNotificationId = AtomicInteger(100)

        // incrementAndGet is atomic, so concurrent callers get distinct ids; the first id returned
        // is 101.
        fun nextNotificationId(): Int = lastNotificationId.incrementAndGet()
    }
}
