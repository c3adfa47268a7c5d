/*
 * Presenter contract for a driver list screen: lifecycle calls, phone update, deletion and search
 * filtering.
 */
package com.caldabex.android.driver.drivers.ui

import com.caldabex.android.driver.offer.Driver

interface DriverListPresenter {

    fun detach()
    fun attach()
    fun attachView(view: DriverListView)

    fun updatePhone(driver: Driver, newPhone: String)
    fun deleteDriver(driver: Driver)
    fun filterDrivers(query: String)

}
