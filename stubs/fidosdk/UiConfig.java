package com.dorrotro.android.client.utils;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the FIDO SDK's UI text configuration. The SDK lets an app override its screens'
 * texts per view level; this app sets no override, so each text is the SDK's string resource.
 */
public final class UiConfig {
    private UiConfig() {
    }

    public static String getText(Context context, List<String> levels, String key, int defaultResId) {
        return context.getString(defaultResId);
    }
}
