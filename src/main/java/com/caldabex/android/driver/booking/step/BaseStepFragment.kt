/*
 * Base class for booking step fragments. It keeps a reference to the host booking activity while
 * attached and sets the toolbar title from getTitleRes on each resume.
 */
package com.caldabex.android.driver.booking.step

import android.content.Context
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.booking.BookingActivity

abstract class BaseStepFragment<B : ViewBinding> : BindingFragment<B>() {

    private var bookingActivity: BookingActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is attached to any other activity.
        bookingActivity = context as BookingActivity?
    }

    override fun onDetach() {
        bookingActivity = null
        super.onDetach()
    }

    /**
     * Returning null leaves the toolbar title unchanged.
     */
    @StringRes
    abstract fun getTitleRes(): Int?

    override fun onResume() {
        super.onResume()
        getTitleRes()?.let { this.setToolbarTitle(getTitleRes()!!) }
    }

    private fun setToolbarTitle(@StringRes titleRes: Int) {
        bookingActivity?.let {
            it.setupToolbar(getString(titleRes))
        }
    }

    /**
     * Null before onAttach and after onDetach.
     */
    protected fun getBookingActivity(): BookingActivity? {
        return bookingActivity
    }
}
