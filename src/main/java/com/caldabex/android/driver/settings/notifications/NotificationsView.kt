/*
 * Callbacks the presenter uses to drive the screen: open system settings and set switch states.
 */
package com.caldabex.android.driver.settings.notifications

import com.caldabex.android.driver.context.ChannelSettings

interface NotificationsView {
    fun openAppNotificationSettings()
    fun setPreferencesState(prefs: ChannelSettings)
}
