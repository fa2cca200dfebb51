/*
 * Checks ClickerTimer tick by tick, each tick drawn as x when tick(interval) fires and . when not.
 */
package io.github.evvanor.simpleautoclicker.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class ClickerTimerTest {
    private static String pattern(ClickerTimer timer, int interval, int ticks) {
        StringBuilder fired = new StringBuilder();
        for (int i = 0; i < ticks; i++) {
            fired.append(timer.tick(interval) ? 'x' : '.');
        }
        return fired.toString();
    }

    @Test
    void firesOnTheFirstTickThenEveryInterval() {
        ClickerTimer timer = new ClickerTimer();
        // A new timer is off and never fires.
        assertEquals("....", pattern(timer, 4, 4));
        timer.toggle();
        assertEquals("x...x...x", pattern(timer, 4, 9));
        // The gap started at tick 9 is kept, so interval 0 first fires on tick 13, then every
        // tick.
        assertEquals("...xxx", pattern(timer, 0, 6));
    }

    @Test
    void switchingOffAndOnStartsOver() {
        ClickerTimer timer = new ClickerTimer();
        timer.toggle();
        assertEquals("x.", pattern(timer, 4, 2));
        assertFalse(timer.toggle());
        assertEquals("..", pattern(timer, 4, 2));
        timer.toggle();
        assertEquals("x.", pattern(timer, 4, 2));
        // disable works like toggling off: the next enable fires on its first tick again.
        timer.disable();
        assertFalse(timer.isEnabled());
        timer.toggle();
        assertEquals("x", pattern(timer, 4, 1));
    }
}
