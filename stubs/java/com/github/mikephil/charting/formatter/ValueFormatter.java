// Stands in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (not served
// here). As in the library (3.1.0), the axis renderers ask getFormattedValue(value, axis) and the bar
// renderer asks getBarLabel; each falls back to getFormattedValue(value), i.e. String.valueOf.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;

public abstract class ValueFormatter {

    /** The library's older axis interface, which its axis renderers still call for each label. */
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
