// Stands in for MPAndroidChart's com.github.mikephil.charting.components.Description (not served
// here): the text a chart draws in its bottom-right corner while enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    public String getText() {
        return "Description Label";
    }
}
