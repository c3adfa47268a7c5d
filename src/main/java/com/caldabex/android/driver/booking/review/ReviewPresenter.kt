/*
 * The contract the review fragment drives: attach, book on confirm, and detach when the view is
 * torn down.
 */
package com.caldabex.android.driver.booking.review

interface ReviewPresenter {

    fun attach(view: ReviewView)

    fun detach()

    fun book()
}
