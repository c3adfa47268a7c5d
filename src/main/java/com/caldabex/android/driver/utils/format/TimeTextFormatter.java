/*
 * Prints a Date as 24-hour HH:mm in the default locale and zone. It returns either plain text or a
 * Spannable whose whole text carries the primary light text color, read through the held Context.
 */
package com.caldabex.android.driver.utils.format;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeTextFormatter {
    private Context context;

    public TimeTextFormatter(Context context) {
        this.context = context;
    }

    public Spannable formatColored(Date date) {
        String time = formatHourMinute(date);
        SpannableStringBuilder stepBuilder = new SpannableStringBuilder(time);
        int color = ContextCompat.getColor(context, android.R.color.primary_text_light);
        stepBuilder.setSpan(new ForegroundColorSpan(color), 0, time.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stepBuilder;
    }

    public String formatHourMinute(Date date) {
        // HH runs from 00 to 23, so 2:05 in the afternoon prints as 14:05.
        DateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return formatter.format(date);
    }
}
