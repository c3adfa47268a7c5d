package com.caldabex.android.driver.drivers.ui

import com.caldabex.android.driver.offer.Driver

/**
 * Besides the lifecycle calls, it offers editing, deleting and filtering of drivers by a query.
 */
interface DriverListPresenter {

    fun detach()
    fun attach()
    fun atttachView(view: DriverListView)

    fun editDriver(driver: Driver, workSpaceUUID: String)
    fun deleteDriver(driver: Driver)
    fun filterDrivers(query: String)

}
