/*
 * Data-binding adapters that turn step dates, names, initials, load, weight and a
 * pickup-to-delivery path into view content through the formatter classes. Unlike the step
 * adapters, most of these leave the view untouched when inputs are missing, so the previous text
 * stays.
 */
package com.caldabex.android.driver.view.binding

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.Load
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Step
import com.caldabex.android.driver.utils.format.AddressFormatter
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.LoadSizeFormatter
import com.caldabex.android.driver.utils.format.QuantityFormatter
import com.caldabex.android.driver.view.PathView

object TextBindingAdapters {

    @JvmStatic
    @BindingAdapter(value = ["dateText", "stepType"], requireAll = true)
    fun bindDate(textView: TextView, step: Step?, stopType: StopType?) {
        // A missing step or stop type keeps the existing text rather than clearing it.
        if (step != null && stopType != null) {
            textView.text = DateTextFormatter(textView.context)
                .formatStepDate(stopType, step.timeSlot.isFlexible, step.timeSlot.date)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["firstname", "lastname"], requireAll = true)
    fun bindFullName(textView: TextView, firstName: String?, lastName: String?) {
        // Both names must be non-empty; otherwise nothing is written.
        if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
            textView.text = textView.context.getString(R.string.all_fullname, firstName, lastName)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["initialFirst", "initialLast"], requireAll = false)
    fun bindInitials(textView: TextView, initialFirst: String?, initialLast: String?) {
        if (initialFirst != null || initialLast != null) {
            textView.text =
                textView.context.getString(
                    R.string.all_initials,
                    initialFirst?.first()?.toUpperCase(),
                    initialLast?.first()?.toUpperCase()
                )
            // The blue circle background is applied only when at least one initial source is
            // present.
            textView.background = ContextCompat.getDrawable(textView.context, R.drawable.bg_circle_blue)
        }
    }

    @JvmStatic
    @BindingAdapter("palletsText")
    fun bindPallets(textView: TextView, load: Load?) {
        load?.let {
            textView.text = LoadSizeFormatter().formatLoad(textView.context, load)
        }
    }

    @JvmStatic
    @BindingAdapter("weightText")
    fun bindWeight(textView: TextView, weight: Int?) {
        weight?.let {
            textView.text = QuantityFormatter().formatWeight(textView.context, weight)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["bindStepsPickup", "bindStepsDelivery"], requireAll = true)
    fun bindPath(pathView: PathView, pickupStep: Step?, deliveryStep: Step?) {

        val pickupAddress = pickupStep?.address
        val deliveryAddress = deliveryStep?.address

        // Flags and labels are set only when both steps have an address, so a partial path is
        // never drawn.
        if (pickupAddress != null && deliveryAddress != null) {
            pathView.setFlagIcons(pickupAddress.country, deliveryAddress.country)

            val formatter = AddressFormatter()
            // The headline is converted to a plain String for the label setters.
            pathView.setPickupLabelText(formatter.formatHeadline(pickupAddress).toString())
            pathView.setDeliveryLabelText(formatter.formatHeadline(deliveryAddress).toString())
        }
    }
}
