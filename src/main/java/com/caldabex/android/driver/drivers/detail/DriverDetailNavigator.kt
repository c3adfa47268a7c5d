/*
 * Navigation actions the driver detail screen asks its host to perform: closing, showing a driver,
 * delete, edit or metrics.
 */
package com.caldabex.android.driver.drivers.detail

import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.MissionsMetric

interface DriverDetailNavigator {

    fun close()
    fun showDriver(driver: Driver)
    fun showDelete(driver: Driver)
    fun showEdit(driver: Driver)
    fun showMetrics(metric: MissionsMetric)
}
