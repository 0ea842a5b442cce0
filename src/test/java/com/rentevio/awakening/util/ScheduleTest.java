/*
 * Unit-tests the tick arithmetic: Schedule's due and notDue at the interval boundary, and
 * Balance's time-to-tick conversions.
 */
package com.rentevio.awakening.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.Balance;
import org.junit.jupiter.api.Test;

class ScheduleTest {

    @Test
    void dueIsInclusiveAtTheInterval() {
        // With 100 and 20, 120 is the first due value and 119 is not, notDue gives the opposite,
        // and an interval of 0 is due at once.
        assertFalse(Schedule.due(119, 100, 20));
        assertTrue(Schedule.due(120, 100, 20));
        assertTrue(Schedule.notDue(119, 100, 20));
        assertFalse(Schedule.notDue(120, 100, 20));
        assertTrue(Schedule.due(100, 100, 0));
    }

    @Test
    void balanceConvertsTimeToRoundedTicks() {
        assertEquals(20, Balance.seconds(1.0));
        // 0.03 s is 0.6 ticks at 20 per second, which rounds to 1.
        assertEquals(1, Balance.seconds(0.03));
        assertEquals(1200, Balance.minutes(1.0));
        assertEquals(72000, Balance.hours(1.0));
    }
}
