package com.caldabex.android.driver.utils.format;

public class MinutesFormatter {
    /**
     * A duration in seconds, shown as hours:minutes. Each part is zero-padded to at least two
     * digits. The first part has no upper bound and may grow longer.
     */
    public static String formatMinutes(int seconds) {
        int minutes = seconds / 60;
        String part1 = String.valueOf(minutes / 60);
        if (part1.length() == 1) {
            part1 = "0" + part1;
        }
        StringBuilder part2 = new StringBuilder(String.valueOf(minutes % 60));
        if (part2.length() == 1) {
            part2.insert(0, "0");
        }
        return part1 + ":" + part2;
    }
}
