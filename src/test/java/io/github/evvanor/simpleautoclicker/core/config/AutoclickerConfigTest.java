/*
 * Checks AutoclickerConfig.clamp on each interval separately and ticksFromMs, which turns
 * milliseconds into 50 ms ticks.
 */
package io.github.evvanor.simpleautoclicker.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AutoclickerConfigTest {
    @Test
    void clampsEachIntervalOnItsOwnAndZeroMeansDefault() {
        AutoclickerConfig cfg = new AutoclickerConfig();
        cfg.leftIntervalMs = 0;
        cfg.rightIntervalMs = 20_000;
        // 0 becomes the 200 ms default, 20000 the 10000 ms ceiling.
        cfg.clamp();
        assertEquals(200, cfg.leftIntervalMs);
        assertEquals(10_000, cfg.rightIntervalMs);
        cfg.leftIntervalMs = 1;
        cfg.clamp();
        assertEquals(50, cfg.leftIntervalMs);
        assertEquals(10_000, cfg.rightIntervalMs);
    }

    @Test
    void ticksRoundToTheNearestWithHalvesUpAndAtLeastOne() {
        // 75 ms is 1.5 ticks, rounded up; 10 ms rounds to 0 and is raised to 1.
        assertEquals(2, AutoclickerConfig.ticksFromMs(75));
        assertEquals(2, AutoclickerConfig.ticksFromMs(120));
        assertEquals(1, AutoclickerConfig.ticksFromMs(10));
        assertEquals(200, AutoclickerConfig.ticksFromMs(10_000));
    }
}
