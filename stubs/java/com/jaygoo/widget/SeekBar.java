// Stands in for RangeSeekBar's com.jaygoo.widget.SeekBar (not served here): one thumb of a
// RangeSeekBar, kept as its place along the track (0 to 1).
package com.jaygoo.widget;

public class SeekBar {
    private final RangeSeekBar rangeSeekBar;
    float percent;

    SeekBar(RangeSeekBar rangeSeekBar, float percent) {
        this.rangeSeekBar = rangeSeekBar;
        this.percent = percent;
    }

    /** The thumb's value within the bar's range. */
    public float getProgress() {
        return rangeSeekBar.min + (rangeSeekBar.max - rangeSeekBar.min) * percent;
    }
}
