/*
 * Event payload holding a step number, annotated to range from one to three.
 */
package com.caldabex.android.driver.events;

import androidx.annotation.IntRange;

public class StepInfo {
    @IntRange(from = 1, to = 3) public final int step;

    public StepInfo(int step, String title) {
        this.step = step;
    }
}
