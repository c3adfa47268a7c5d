// Stands in for MPAndroidChart's com.github.mikephil.charting.utils.MPPointF (not served here):
// a plain x/y pair.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
