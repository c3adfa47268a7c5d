/*
 * Shows a weight in kilograms below 1000, and in tons to one decimal from 1000 up, using the
 * locale number format and a plural resource for the unit.
 */
package com.caldabex.android.driver.utils.format;

import android.content.Context;

import com.caldabex.android.driver.R;

import java.text.NumberFormat;

public class QuantityFormatter {
    public String formatWeight(Context context, int weight) {
        String formattedValue;
        if (weight >= 1000) {
            // 1250 becomes 12.5 tenths, which rounds to 13, so 1.3 tons. The plural form is chosen
            // by the truncated whole tons, here 1.
            float tons = Math.round(weight / 1000f * 10f) / 10f;
            formattedValue = NumberFormat.getInstance().format(tons);
            return context.getResources().getQuantityString(R.plurals.all_format_ton, (int) tons, formattedValue);
        } else {
            formattedValue = NumberFormat.getInstance().format(weight);
            return context.getResources().getQuantityString(R.plurals.all_format_kg, weight, formattedValue);
        }
    }
}
