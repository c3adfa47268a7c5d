// Stands in for MPAndroidChart's com.github.mikephil.charting.components.Legend (not served here):
// while enabled, the chart draws each data set's colour and label under the bars.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
