// Stands in for MPAndroidChart's com.github.mikephil.charting.data.BarData (not served here):
// the data sets a BarChart draws, with their value range.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;
    private float xMin, xMax, yMin, yMax;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public int getEntryCount() {
        int count = 0;
        for (BarDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }

    /** Recomputes the x and y range of the entries. */
    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (BarDataSet set : dataSets) {
            for (BarEntry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
    }

    /** Empties every data set. */
    public void clearValues() {
        // Keeps every data set in the list and only empties each one, whereas the library's
        // clearValues removes the data sets themselves from the list.
        for (BarDataSet set : dataSets) set.clear();
        notifyDataChanged();
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
