package com.caldabex.android.driver.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import java.util.concurrent.atomic.AtomicInteger

class NotificationHelper(private val context: Context, private val notificationManager: NotificationManager) {

    enum class ChannelType(val id: String) { OFFERS_CHANNEL("Offers"), MISSIONS_CHANNEL("Missions") }

    fun createChannel(channel: ChannelType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
            notificationManager.getNotificationChannel(channel.id)?.let { it.importance != NotificationManager.IMPORTANCE_NONE }
        } else null

    /**
     * Tapping the notification fires intent, when given, and dismisses it.
     */
    fun buildDefaultNotification(title: String?, text: String?, intent: PendingIntent?, channelId: String = DEFAULT_CHANNEL_ID): NotificationCompat.Builder =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(intent)
            .setAutoCancel(true)

    /**
     * A channel that does not exist yet is created under its id first, or the system would drop
     * the notification.
     */
    fun postNotification(id: Int, notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(notification.channelId) == null) {
            notificationManager.createNotificationChannel(NotificationChannel(notification.channelId, notification.channelId, NotificationManager.IMPORTANCE_DEFAULT))
        }
        notificationManager.notify(id, notification)
    }

    fun showNotification(id: Int, title: String?, message: String?, intent: PendingIntent?, channelId: String = DEFAULT_CHANNEL_ID) {
        postNotification(id, buildDefaultNotification(title, message, intent, channelId).build())
    }

    companion object {
        const val DEFAULT_CHANNEL_ID = "Default"
        private val lastNotificationId = AtomicInteger()

        fun nextNotificationId(): Int = lastNotificationId.incrementAndGet()
    }
}
