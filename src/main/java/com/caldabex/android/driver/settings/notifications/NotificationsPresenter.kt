/*
 * Contract between the notifications screen and its logic: attach and detach, channel toggling,
 * combined channel statuses, and texts and visibility for the screen.
 */
package com.caldabex.android.driver.settings.notifications

import com.caldabex.android.driver.utils.NotificationHelper.ChannelType

interface NotificationsPresenter {
    fun attach(view: NotificationsView)
    fun detach()
    fun <T : ChannelType> setChannelEnabled(channel: T, enabled: Boolean)
    fun getChannelStatuses(): Map<ChannelType, Boolean?>
    fun getBackgroundSummary(): Int
    fun isOffersEnabled(): Boolean
}
