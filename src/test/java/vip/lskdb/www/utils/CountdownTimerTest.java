/*
 * Runs CountdownTimer subclasses on Robolectric's main looper, recording each callback in calls,
 * and advances virtual time to check ticking, cancelling from inside onTick, and a zero duration.
 */
package vip.lskdb.www.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * Ticks every 1000 ms; with cancelOnTick the first tick cancels the timer, so no later tick or
     * finish may follow.
     */
    private CountdownTimer timer(long millis, final boolean cancelOnTick) {
        return new CountdownTimer(millis, 1000) {
            @Override public void onTick(long left) {
                calls.add("tick");
                if (cancelOnTick) cancel();
            }

            @Override public void onFinish() {
                calls.add("finish");
            }
        };
    }

    @Test public void ticksEverySecondThenFinishes() {
        timer(3000, false).start();
        // Four seconds of looper time runs past the 3 s countdown, so its finish is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // a tick a second while time is left, then the finish once
        assertTrue(calls.toString(), calls.toString().matches("\\[tick, tick, (tick, )?finish]"));
    }

    @Test public void cancelInsideTickStopsTheTimer() {
        timer(3000, true).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[tick]", calls.toString());
    }

    @Test public void zeroDurationFinishesAtOnce() {
        timer(0, false).start();
        // Nothing idles the looper here, so the finish must come from inside start.
        assertEquals("[finish]", calls.toString());
    }
}
