/*
 * Data-binding adapters that fill step rows with a formatted step time, a highlighted date for the
 * step's time slot, and a country flag image.
 */
package com.caldabex.android.driver.view.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Step
import com.caldabex.android.driver.utils.CountryFlagResolver
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.LocalTimeFormatter
import org.joda.time.LocalTime

object StepBindingAdapters {

    @JvmStatic
    @BindingAdapter("stepTime")
    fun bindStepTime(textView: TextView, time: LocalTime?) {
        // A null time clears the text instead of leaving the previous value in place.
        textView.text = time
            ?.let { LocalTimeFormatter().formatTime(textView.context, time) }
            .orEmpty()
    }

    @JvmStatic
    @BindingAdapter(value = ["timeSlot", "stepType"], requireAll = true)
    fun bindTimeSlot(textView: TextView, step: Step?, stopType: StopType?) {
        val context = textView.context
        textView.text =
            if (step == null || stopType == null) {
                ""
            } else {
                DateTextFormatter(context).formatHighlightedDate(
                    stopType, step.timeSlot.isFlexible, step.timeSlot.date
                )
            }
    }

    @JvmStatic
    @BindingAdapter("flagForCountry")
    fun bindFlagImage(imageView: ImageView, countryCode: String?) {
        // With a null code, the current image is left as it is.
        if (countryCode != null) {
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    imageView.context,
                    CountryFlagResolver.getFlagResource(countryCode)
                )
            )
        }
    }

}
