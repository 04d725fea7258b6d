/*
 * Collects device data from the owning listener's context and stores the resulting string back on
 * that listener through its static accessors.
 */
package com.landalio.android;

import com.landalio.DeviceData;

// Runnable that collects device data and hands it to the listener
public class BehavioButtonTouchListener$3 implements java.lang.Runnable
{
    public static int divisor = 2;
    public static int expectedRemainder;
    public static int counter = 15;
    public final BehavioButtonTouchListener listener;

    public static int getStep() {
        return 1;
    }

    public static int getLimit() {
        return 38;
    }

    public BehavioButtonTouchListener$3(BehavioButtonTouchListener param) {
        this.listener = param;
    }

    @Override
    public void run() {
        int counter = BehavioButtonTouchListener$3.counter;
        // Obfuscation filler: only updates the static counters
        if ((getStep() + counter) * BehavioButtonTouchListener$3.counter % divisor != expectedRemainder) {
            // With the starting values (1 + 15) * 15 = 240 is even and expectedRemainder is 0, so
            // this reset is skipped.
            BehavioButtonTouchListener$3.counter = getLimit();
            expectedRemainder = getLimit();
        }
        // Collection happens after the counter arithmetic, which does not affect the collected
        // value.
        String ua = DeviceData.Collector.collect(BehavioButtonTouchListener.contextOf(listener));
        BehavioButtonTouchListener.setDeviceData(listener, ua);
    }
}
