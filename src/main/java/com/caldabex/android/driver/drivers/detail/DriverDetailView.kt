package com.caldabex.android.driver.drivers.detail

/**
 * The actions that the driver detail screen hands to its presenter.
 */
interface DriverDetailView {
    fun detach()
    fun deleteDriver()
    fun onEditClicked()
    fun updatePhone(newPhone: String)
    fun onDeleteClicked()
    fun attachView(view: DriverDetailNavigator)
    fun loadMetrics()
}
