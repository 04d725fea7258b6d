/*
 * Builds a fingerprint or biometric authenticator kernel only when the device reports usable
 * hardware, and otherwise leaves the selector without one. The constructor checks hardware first
 * and calls the parent's init with FP mode only when no check aborts. When a check fails it logs
 * and returns early, so getAuthenticatorKernel returns null. Permission results are handled
 * separately through the Activity callback.
 */
package com.dorrotro.android.client.asm.akselector.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dorrotro.android.client.asm.akselector.generic.GenericAKSelector;
import com.dorrotro.android.client.asm.authenticator.KSUtils;
import com.dorrotro.android.client.asm.descriptor.fps.FpAuthDescriptor;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.utils.Logger;

import compat.FormFactory;

public class FpAkSelector extends GenericAKSelector implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * The implicit no-argument parent constructor runs first and leaves the kernel null. Any
     * return before init therefore leaves the selector with no kernel.
     */
    @TargetApi(23)
    public FpAkSelector(Context applicationContext, ProtocolType protocolType, IAuthenticatorDescriptor authenticatorDescriptor, IMatcher matcher, IAuthenticatorDescriptor.AAIDInfo aaidInfo) {
        BiometricManager biometricManager;
        int canAuthenticateErrorCode;

        final String LOG_HEADER = "FpAkSelector";

        // On API 29 and later with biometric use enabled, availability comes from
        // BiometricManager. Otherwise only the fingerprint system feature is checked.
        if (Build.VERSION.SDK_INT >= 29 && FpAuthDescriptor.useBiometric(applicationContext)) {
            biometricManager = applicationContext.getSystemService(BiometricManager.class);
            if (biometricManager == null) {
                Logger.w(LOG_HEADER, "BiometricManager not supported on the system, disabling the ASM");
                return;
            }

            if (Build.VERSION.SDK_INT >= 30)
                canAuthenticateErrorCode = FormFactory.canAuthenticate(biometricManager);
            else
                canAuthenticateErrorCode = biometricManager.canAuthenticate();

            // Only these two error codes abort. Any other code, such as no enrolled biometrics,
            // still falls through to init.
            if (canAuthenticateErrorCode == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                Logger.w(LOG_HEADER, "Biometric hardware not detected, disabling the ASM");
                return;
            } else if (canAuthenticateErrorCode == BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED) {
                Logger.w(LOG_HEADER, "The sensor's strength can currently only meet BIOMETRIC_WEAK");
                return;
            }
        } else {
            if (!applicationContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                Logger.w(LOG_HEADER, "Fingerprint hardware not detected, disabling the ASM");
                return;
            }

        }

        // This is reached only after the hardware checks pass. It uses FP mode, where the parent's
        // two-argument path would use KS.
        init(applicationContext, protocolType, authenticatorDescriptor, matcher, KSUtils.AkMode.FP, aaidInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This assumes requestCode 0 is this selector's request. An empty grantResults array, which
        // the platform can deliver on a cancelled request, is treated as not granted.
        // The result is only logged and never starts authentication.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.d("FpAkSelector", "FPS permission granted, performing authentication");
        } else {
            Logger.d("FpAkSelector", "FPS permission not granted");
        }
    }
}
