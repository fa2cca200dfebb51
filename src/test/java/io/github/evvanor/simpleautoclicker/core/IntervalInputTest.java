/*
 * Checks IntervalInput.parseTotalMs, which adds a seconds field and a milliseconds field into one
 * clamped millisecond total or returns INVALID.
 */
package io.github.evvanor.simpleautoclicker.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IntervalInputTest {
    @Test
    void addsSecondsWithFractionsToMillis() {
        assertEquals(200, IntervalInput.parseTotalMs("0.2", ""));
        assertEquals(500, IntervalInput.parseTotalMs(".5", " "));
        assertEquals(5000, IntervalInput.parseTotalMs("5.", ""));
        assertEquals(1250, IntervalInput.parseTotalMs(" 1 ", "250"));
        // A blank seconds field counts as zero when milliseconds are given.
        assertEquals(300, IntervalInput.parseTotalMs("", "300"));
    }

    @Test
    void clampsToTheSupportedRange() {
        assertEquals(50, IntervalInput.parseTotalMs("0.02", ""));
        assertEquals(10000, IntervalInput.parseTotalMs("15", ""));
    }

    @Test
    void rejectsTextThatIsNoInterval() {
        for (String[] pair : new String[][] {{"", ""}, {".", ""}, {"abc", ""}, {"1.2.3", ""},
                {"1", "x"}, {"", "99999999999999999999"}}) {
            assertEquals(IntervalInput.INVALID, IntervalInput.parseTotalMs(pair[0], pair[1]), String.join("|", pair));
        }
    }
}
