/*
 * Contract the activity drives: attach first, then load, select, confirm or add, and detach last.
 */
package com.caldabex.android.driver.drivers.pick

import com.caldabex.android.driver.model.v2.Driver

interface PickDriverPresenter {
    fun attach(view: PickDriverView)
    fun loadDrivers()
    fun selectDriver(selectedDriver: Driver)
    fun confirmDriver(selectedDriver: Driver)
    fun onAddDriverClicked()
    fun detach()
}
