/*
 * Callbacks the presenter uses to show the route, order document and driver, to dial, or to open
 * the driver picker.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.summary

import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.Travel

interface SummaryView {

    fun showRoute(route: Travel)

    fun showMissionOrder(url: String)

    fun showDriverInfo(driver: Driver)

    fun dialPhone(phone: String)

    fun openDriverPicker()

}
