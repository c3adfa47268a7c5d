package com.caldabex.android.driver.drivers.detail

/**
 * These are the states the driver detail screen can show: loading, content, error and empty.
 */
interface DriverDetailView {
    fun showLoading()
    fun hideLoading()
    fun showContent()
    fun showTitle(title: String)
    fun showError()
    fun showDriver(navigator: DriverDetailNavigator)
    fun showEmpty()
}
