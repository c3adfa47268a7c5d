/*
 * Turns a Date into a localized relative phrase, a count of minutes, hours, days, months or years
 * in the past or future. minutesSince measures the signed distance from now, and
 * RelativeTimeUnit.forDistance picks the unit whose minute range holds it. buildMessage then
 * converts minutes into a count of that unit and fills the plural resource, optionally wrapped in
 * a past or future prefix string. Positive distances are past dates and negative ones are future
 * dates.
 */
package com.caldabex.android.driver.utils

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.caldabex.android.driver.R
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToLong

class RelativeTimeFormatter private constructor() {

    private interface DistancePredicate {
        fun matches(minutes: Long): Boolean
    }

    /**
     * Each unit pairs a minute range with its plural resource and a past or future prefix; the
     * bounds are 45 minutes, 1440 (one day), 43200 (30 days) and 525600 (365 days), mirrored with
     * negative signs for the future.
     */
    enum class RelativeTimeUnit(
        @StringRes val messagePrefix: Int,
        @PluralsRes val messageResNoPrefix: Int,
        private val predicate: DistancePredicate
    ) {
        X_MINUTES_PAST(
            messagePrefix = R.string.all_format_expireTime_modifier_past,
            messageResNoPrefix = R.plurals.all_format_minute,
            predicate = object : DistancePredicate {
                override fun matches(minutes: Long): Boolean = minutes in 0..44
            }
        ),
        X_HOURS_PAST(
            messagePrefix = R.string.all_format_expireTime_modifier_past,
            messageResNoPrefix = R.plurals.all_format_hour,
            predicate = object : DistancePredicate {
                override fun matches(minutes: Long): Boolean = minutes in 45..1439
            }
        ),
        X_DAYS_PAST(
            messagePrefix = R.string.all_format_expireTime_modifier_past,
            messageResNoPrefix = R.plurals.all_format_day,
            predicate = object : DistancePredicate {
                override fun matches(minutes: Long): Boolean = minutes in 1440..43199
            }
        ),
        X_MONTHS_PAST(
            messagePrefix = R.string.all_format_expireTime_modifier_past,
            messageResNoPrefix = R.plurals.all_format_month,
            predicate = object : DistancePredicate {
                override fun matches(minutes: Long): Boolean = minutes in 43200..525599
            }
        ),
        X_YEARS_PAST(
            messagePrefix = R.string.all_format_expireTime_modifier_past,
            messageResNoPrefix = R.plurals.all_format_year,
            predicate = object : DistancePredicate {
                // Integer division runs first, so this matches exactly from 525600 minutes up;
                // 525599 gives 0 and fails.
                override fun matches(minutes: Long): Boolean = (minutes / 525600).toFloat().roundToLong() >= 1
            }
        ),
        X_MINUTES_FUTURE(
            messagePrefix = R.string.all_format_expireTime_modifier_future,
            messageResNoPrefix = R.plurals.all_format_minute,
            predicate = object : DistancePredicate {
                override fun matches(minutes: Long): Boolean = minutes in -44..-1
            }
        ),
        X_HOURS_FUTURE(
            messagePrefix = R.string.all_format_expireTime_modifier_future,
            messageResNoPrefix = R.plurals.all_format_hour,
            predicate = object : DistancePredicate {
                override fun matches(minutes: Long): Boolean = minutes in -1439..-45
            }
        ),
        X_DAYS_FUTURE(
            messagePrefix = R.string.all_format_expireTime_modifier_future,
            messageResNoPrefix = R.plurals.all_format_day,
            predicate = object : DistancePredicate {
                override fun matches(minutes: Long): Boolean = minutes in -43199..-1440
            }
        ),
        X_MONTHS_FUTURE(
            messagePrefix = R.string.all_format_expireTime_modifier_future,
            messageResNoPrefix = R.plurals.all_format_month,
            predicate = object : DistancePredicate {
                override fun matches(minutes: Long): Boolean = minutes in -525599..-43200
            }
        ),
        X_YEARS_FUTURE(
            messagePrefix = R.string.all_format_expireTime_modifier_future,
            messageResNoPrefix = R.plurals.all_format_year,
            predicate = object : DistancePredicate {
                // Likewise matches from -525600 minutes down, since division truncates toward
                // zero.
                override fun matches(minutes: Long): Boolean = (minutes / 525600).toFloat().roundToLong() <= -1
            }
        );

        companion object {
            /**
             * Returns the first unit in declaration order that matches; the ranges are disjoint
             * and together cover every Long, so exactly one unit matches.
             */
            fun forDistance(distanceInMinutes: Long): RelativeTimeUnit? =
                values().find { it.predicate.matches(distanceInMinutes) }
        }
    }

    companion object {

        @JvmStatic
        fun format(context: Context, date: Date, addPrefix: Boolean): String = formatRelative(context, date, addPrefix)

        private fun buildMessage(context: Context, distance: Long, addPrefix: Boolean): String? {
            val resources = context.resources

            val unit = RelativeTimeUnit.forDistance(distance) ?: return null

            // Past distances use whole-unit division, future distances and past days are rounded, as
            // midnight-to-midnight spans may be off by a daylight-saving hour
            var quantity: Long = distance
            when (unit) {
                RelativeTimeUnit.X_MINUTES_PAST -> {
                }
                // Integer division truncates: 130 minutes gives 2 hours, and 45 to 59 minutes give
                // 0, raised to 1 hour.
                RelativeTimeUnit.X_HOURS_PAST -> quantity = (quantity / 60).toFloat().roundToLong().coerceAtLeast(1)
                // Float division then rounding: 2820 minutes gives 1.96, shown as 2 days.
                RelativeTimeUnit.X_DAYS_PAST -> quantity = (quantity / 1440.0f).roundToLong()
                // 100000 minutes gives 2 months by integer division.
                RelativeTimeUnit.X_MONTHS_PAST -> quantity = (quantity / 43200).toFloat().roundToLong()
                RelativeTimeUnit.X_YEARS_PAST -> quantity = (quantity / 525600).toFloat().roundToLong()
                RelativeTimeUnit.X_MINUTES_FUTURE -> quantity = abs(quantity.toFloat()).roundToLong()
                // -100 minutes gives -1.67, rounded to -2, shown as 2 hours.
                RelativeTimeUnit.X_HOURS_FUTURE -> quantity = abs((quantity / 60.0f).roundToLong())
                RelativeTimeUnit.X_DAYS_FUTURE -> quantity = abs((quantity / 1440.0f).roundToLong())
                RelativeTimeUnit.X_MONTHS_FUTURE -> quantity = abs((quantity / 43200.0f).roundToLong())
                RelativeTimeUnit.X_YEARS_FUTURE -> quantity = abs((quantity / 525600.0f).roundToLong())
            }

            // The count is passed both to pick the plural form and as its format argument.
            val plural = resources.getQuantityString(unit.messageResNoPrefix, quantity.toInt(), quantity.toInt())

            return if (addPrefix) {
                // The prefix string takes the plural phrase as its argument.
                resources.getString(unit.messagePrefix, plural)
            } else {
                plural
            }
        }

        private fun minutesSince(historical: Date): Long {
            val now = Calendar.getInstance()
            val historicalCalendar = Calendar.getInstance().apply { time = historical }

            // More than a day apart: compare calendar days only
            if (abs(historicalCalendar.timeInMillis - now.timeInMillis) > 24 * 60 * 60 * 1000) {
                resetTime(now)
                resetTime(historicalCalendar)
            }

            val distanceMillis = now.timeInMillis - historicalCalendar.timeInMillis
            // Long division truncates toward zero to whole minutes: 119999 ms gives 1, and -90000
            // ms gives -1.
            return (distanceMillis / 1000 / 60).toFloat().roundToLong()
        }

        /**
         * Sets the calendar to midnight of its own day in the default time zone.
         */
        private fun resetTime(cal: Calendar) {
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
        }

        fun formatRelative(context: Context, date: Date, addPrefix: Boolean): String {
            val instant = minutesSince(date)
            return buildMessage(context, instant, addPrefix).toString()
        }
    }
}
