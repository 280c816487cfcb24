/*
 * Checks that getCountTimeByLong truncates 999 ms to 00:00:00, turns 3,723,000 ms into 01:02:03,
 * and keeps hours past 24, giving 26:00:00 for 26 hours.
 */
package com.drasato.hypnotizeapp.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeToolsTest {

    @Test
    public void countTimeIsZeroPaddedHoursMinutesSeconds() {
        assertEquals("00:00:00", TimeTools.getCountTimeByLong(999));
        assertEquals("01:02:03", TimeTools.getCountTimeByLong(3_723_000));
        assertEquals("26:00:00", TimeTools.getCountTimeByLong(26 * 3_600_000L));
    }
}
