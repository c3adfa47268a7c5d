package com.caldabex.android.driver.proposal2.createproposal

import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * attachView and detachView bracket the view's lifetime. The view methods are only called in
 * between.
 */
interface StepCreatePresenter {
    fun attachView(view: StepCreateView)
    fun detachView()
    fun onStart()
    fun onViewReady()
    fun onPriceChanged(enteredPrice: String, initialPrice: Int)
    /**
     * The dates may be null and the texts blank. Problems are reported through the view's error methods.
     */
    fun submit(
        enteredPrice: String,
        pickupDate: LocalDate?,
        deliveryDate: LocalDate?,
        comment: String,
        expiryDate: LocalDate?,
        expiryTime: LocalTime?
    )
}
