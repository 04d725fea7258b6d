/*
 * Returns a new BiometricPrompt.Builder bound to the caller's context, and separately constructs a
 * TracingConfig.Builder without returning it.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.webkit.TracingConfig;

public final class BiometricApiHelper {
    public static BiometricPrompt.Builder createPromptBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    public static void createTracingConfigBuilder() {
        new TracingConfig.Builder();
    }
}
