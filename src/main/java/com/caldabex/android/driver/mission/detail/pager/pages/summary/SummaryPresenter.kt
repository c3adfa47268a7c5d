/*
 * Actions the summary page hands its presenter: view lifecycle, data loads, driver assignment and
 * phone calls.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.summary

import com.caldabex.android.driver.offer.Driver

interface SummaryPresenter {
    fun attachView(view: SummaryView)

    fun detach()

    fun loadRoute()

    fun loadMissionOrder()

    fun assignDriver(driver: Driver)

    fun callPhone(phone: String)

    fun onChangeDriverClick()
}
