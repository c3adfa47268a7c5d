/*
 * Small View helpers: fixed-length animations, visibility shortcuts, and a TextView helper that
 * writes a pickup countdown and highlights it inside the sentence.
 */
package com.caldabex.android.driver.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BounceInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.utils.format.DateTextFormatter

fun ProgressBar.animProgress(progress: Int) {
    // Starts from 0 on every call, so a repeated call replays the fill instead of continuing from
    // the current value.
    val animation = ObjectAnimator.ofInt(this, "progress", 0, progress)
    animation.interpolator = AccelerateDecelerateInterpolator()
    animation.duration = 1000
    animation.start()
}

fun View.bounce() {
    // Shifts the view 50 pixels right and back; translationX is an offset, so the layout position
    // is unchanged.
    val animator = ObjectAnimator
        .ofFloat(this, "translationX", 0f, 50f, 0f)
    animator.interpolator = BounceInterpolator()
    animator.duration = 500
    animator.start()
}

fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Reads false for both INVISIBLE and GONE, while writing false always gives GONE.
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    /**
     * The JVM name avoids a signature clash with the setVisible extension above.
     */
    @JvmName("setVisibleProperty") set(value) = setVisible(value)

fun TextView.showRemainingTimeBeforePickup(
    mission: Mission,
    context: Context,
    @StringRes stringRes: Int
) {
    val formatter = DateTextFormatter(context)
    val timeSlot = mission.pickup.timeSlot
    // Counts down to the start of the pickup slot, which is the slot date combined with its start
    // time.
    val remainingTime = formatter.formatTimeLeft(timeSlot.date.toDateTime(timeSlot.startTime))
    val text = context.getString(stringRes, remainingTime)
    val spanned = SpannableString(text)
    val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue))
    // Finds the inserted countdown so that only it is styled; for example, "Pickup in %1$s" filled
    // with "2 h" gives start 10 and end 13.
    val start = text.indexOf(remainingTime)
    val end = start + remainingTime.length
    spanned.setSpan(color, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spanned.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    this.text = spanned
}
