/*
 * Maps enum ordinals to small case numbers so a switch can run on an int. Each table is sized to
 * its enum's constant count and indexed by ordinal(). IN_PROGRESS, COMPLETED and CANCELED map to
 * 1, 2 and 3, DISPATCHER_DRIVER and DISPATCHER map to 1 and 2, and every other constant keeps the
 * default 0.
 */
package com.caldabex.android.driver.data.mapping;

import com.caldabex.android.driver.api.v1.role.DriverRole;
import com.caldabex.android.driver.api.model.MissionState;

/**
 * Ordinal lookup tables for switches over {@link MissionState} and {@link DriverRole}.
 */
public final class StatusSwitchMap {
    public static final int[] STATUS_SWITCH = new int[MissionState.values().length];
    public static final int[] SECOND_STATUS_SWITCH;
    public static final int[] ROLE_SWITCH;

    static {
        MissionState inProgress = MissionState.IN_PROGRESS;
        STATUS_SWITCH[inProgress.ordinal()] = 1;
        MissionState completed = MissionState.COMPLETED;
        STATUS_SWITCH[completed.ordinal()] = 2;
        MissionState canceled = MissionState.CANCELED;
        STATUS_SWITCH[canceled.ordinal()] = 3;
        // Filled with the same values as STATUS_SWITCH, reusing the locals above, so both tables
        // give the same result; for example, COMPLETED maps to 2.
        SECOND_STATUS_SWITCH = new int[MissionState.values().length];
        SECOND_STATUS_SWITCH[inProgress.ordinal()] = 1;
        SECOND_STATUS_SWITCH[completed.ordinal()] = 2;
        SECOND_STATUS_SWITCH[canceled.ordinal()] = 3;
        ROLE_SWITCH = new int[DriverRole.values().length];
        ROLE_SWITCH[DriverRole.DISPATCHER_DRIVER.ordinal()] = 1;
        ROLE_SWITCH[DriverRole.DISPATCHER.ordinal()] = 2;
    }
}
