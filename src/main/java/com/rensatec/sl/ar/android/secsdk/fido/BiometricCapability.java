/*
 * Strength levels of biometrics, which discoverBiometricCapabilities reports as a set.
 */
package com.rensatec.sl.ar.android.secsdk.fido;

public enum BiometricCapability {
    BIOMETRIC_STRONG,
    BIOMETRIC_WEAK
}
