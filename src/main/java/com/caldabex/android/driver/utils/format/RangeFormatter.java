/*
 * Joins a start and an end string through the all_from_to_symb template, which receives start
 * first and end second.
 */
package com.caldabex.android.driver.utils.format;

import android.content.Context;

import com.caldabex.android.driver.R;

public class RangeFormatter {
    public static String format(Context context, String start, String end) {
        return String.format(context.getString(R.string.all_from_to_symb), start, end);
    }
}
