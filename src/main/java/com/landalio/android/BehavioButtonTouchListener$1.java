package com.landalio.android;

import android.webkit.WebSettings;

// Runnable that reads the default user agent and hands it to the listener
public class BehavioButtonTouchListener$1 implements java.lang.Runnable
{
    public static int divisor = 2;
    public static int addend = 1;
    public static int expectedRemainder;
    public static int counter = 36;
    public final BehavioButtonTouchListener listener;

    public BehavioButtonTouchListener$1(BehavioButtonTouchListener param) {
        this.listener = param;
    }

    @Override
    public void run() {
        String ua = android.webkit.WebSettings.getDefaultUserAgent(BehavioButtonTouchListener.contextOf(listener));
        int counter = BehavioButtonTouchListener$1.counter;
        // Obfuscation filler: only updates the static counters
        if ((addend + counter) * counter % divisor != expectedRemainder) {
            BehavioButtonTouchListener$1.counter = 30;
            expectedRemainder = 38;
        }
        BehavioButtonTouchListener.setUserAgent(listener, ua);
    }
}
