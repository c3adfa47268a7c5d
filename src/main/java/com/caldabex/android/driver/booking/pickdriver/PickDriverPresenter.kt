/*
 * Contract for the pick-driver presenter, covering view attachment, loading drivers, selection and
 * the screen's button actions.
 */
package com.caldabex.android.driver.booking.pickdriver

import com.caldabex.android.driver.model.v2.Driver

/**
 * @see PickDriverPresenterImpl
 */
interface PickDriverPresenter {

    fun attachView(view: PickDriverView)

    fun detachView()

    fun loadDrivers()

    fun selectDriver(driver: Driver)

    fun deselectDriver(driver: Driver)

    fun onAddDriverClicked()

    fun onSubmitClicked()

    fun onSkipClicked()
}
