/*
 * Contract the location settings fragment drives: view binding, summary resources, location
 * toggling and permission requests.
 */
package com.caldabex.android.driver.settings.location

interface LocationPresenter {

    fun attach(view: LocationView)

    fun detach()

    fun getBackgroundSummaryRes(): Int

    fun getSummaryRes(): Int

    fun setLocationEnabled(isEnabled: Boolean)

    fun requestLocationPermission()
}
