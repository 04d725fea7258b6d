/*
 * Passes the boolean result of an asynchronous check to the owning listener through its static
 * setter, then runs arithmetic that only rewrites this class's own static fields.
 */
package com.landalio.android;

import com.landalio.AsyncCheck;

// Callback that forwards the check result to the listener
public class BehavioButtonTouchListener$2 implements AsyncCheck.ResultListener
{
    public static int addend = 1;
    public static int divisor = 2;
    public static int counter = 58;
    public final BehavioButtonTouchListener listener;

    public static int initialCounter() {
        return 50;
    }

    public BehavioButtonTouchListener$2(BehavioButtonTouchListener param) {
        this.listener = param;
    }

    @Override
    public void onResult(boolean result) {
        BehavioButtonTouchListener.setCheckResult(listener, result);
        int counter = BehavioButtonTouchListener$2.counter;
        // Obfuscation filler: only updates the static counters
        if ((addend + counter) * counter % divisor != 0) {
            // With the starting values (1 + 58) * 58 = 3422 is even, so this reset is skipped
            // unless other code changes the public statics.
            BehavioButtonTouchListener$2.counter = initialCounter();
            addend = 84;
        }
    }
}
