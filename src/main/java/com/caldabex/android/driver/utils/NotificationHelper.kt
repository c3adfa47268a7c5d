package com.caldabex.android.driver.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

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
}
