package com.drasato.hypnotizeapp.util;

import java.util.Locale;

public class TimeTools {

    /**
     * Minutes in milliseconds; a negative count gives a negative span.
     */
    public static long getLong(int minutes) {
        // 1000L makes the product a long. For example, 15 gives 900000.
        return minutes * 60 * 1000L;
    }

    /**
     * Milliseconds as zero-padded "HH:MM:SS"; the hours are not wrapped at a day.
     */
    public static String getCountTimeByLong(long ms) {
        // Partial seconds are dropped, so 899999 ms shows as "00:14:59".
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
