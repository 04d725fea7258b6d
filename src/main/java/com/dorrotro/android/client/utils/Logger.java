package com.dorrotro.android.client.utils;

import android.util.Log;

/**
 * The FIDO client's logger: each level writes to Android's log under the caller's tag.
 */
public final class Logger {
    private Logger() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void w(String tag, String message, Throwable error) {
        Log.w(tag, String.valueOf(message), error);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }
}
