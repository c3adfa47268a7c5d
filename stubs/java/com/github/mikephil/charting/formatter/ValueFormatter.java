// Stands in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (not served
// here). As in the library, axes ask getAxisLabel and bars ask getBarLabel; both fall back to
// getFormattedValue(value), i.e. String.valueOf.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;

public abstract class ValueFormatter {

    /** Kept from the library's older axis interface; the chart does not call it. */
    @Deprecated
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }
}
