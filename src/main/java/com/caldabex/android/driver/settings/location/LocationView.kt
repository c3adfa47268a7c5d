/*
 * Callbacks the presenter uses to update the switch and start permission requests.
 */
package com.caldabex.android.driver.settings.location

import com.caldabex.android.driver.context.ChannelSettings

interface LocationView {

    fun onLocationGrantedChanged(active: Boolean)

    fun requestLocationPermission()

    fun setPreferencesState(prefs: ChannelSettings)
}
