/*
 * Formats a Joda LocalTime with the pattern from the time_pattern string resource, the same
 * pattern DateTextFormatter uses for date-time text.
 */
package com.caldabex.android.driver.utils.format;

import android.content.Context;

import com.caldabex.android.driver.R;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

public class LocalTimeFormatter {
    public String formatTime(Context context, LocalTime time) {
        return time.toString(DateTimeFormat.forPattern(context.getString(R.string.time_pattern)));
    }
}
