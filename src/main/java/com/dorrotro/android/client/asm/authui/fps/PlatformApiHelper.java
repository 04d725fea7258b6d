/*
 * Thin static wrappers over platform calls: wrapping a Signature in a
 * BiometricPrompt.CryptoObject, setting a JobInfo builder's required network, and selecting the
 * hardware allocator for an ImageDecoder.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.hardware.biometrics.BiometricPrompt;
import android.net.NetworkRequest;

import java.security.Signature;

public final class PlatformApiHelper {
    public static BiometricPrompt.CryptoObject createCryptoObject(Signature signature) {
        return new BiometricPrompt.CryptoObject(signature);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest network) {
        builder.setRequiredNetwork(network);
    }

    public static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
