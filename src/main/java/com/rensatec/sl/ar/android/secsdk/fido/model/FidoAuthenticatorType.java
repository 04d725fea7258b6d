/*
 * Names the authenticator kinds and tells which kind an AAID belongs to, using AAID lists taken
 * from a separate FidoAuthenticatorTypeValue instance for each constant. The deprecated constants
 * use the same lists as their replacements, so they match the same AAIDs.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model;

import java.util.Arrays;

/**
 * Enumeration with the available authenticator types.
 */
public enum FidoAuthenticatorType {
    /**
     * @deprecated Use {@link #BIOMETRICS} instead
     */
    @Deprecated
    FINGERPRINT("Fingerprint", new FidoAuthenticatorTypeValue().biometrics),

    /**
     * @deprecated Use {@link #TRANSPARENT} instead
     */
    @Deprecated
    SILENT("Silent", new FidoAuthenticatorTypeValue().transparent),

    /**
     * Biometry Authentication.
     */
    BIOMETRICS("Biometrics", new FidoAuthenticatorTypeValue().biometrics),

    /**
     * Transparent Authentication.
     */
    TRANSPARENT("Transparent", new FidoAuthenticatorTypeValue().transparent);

    private final String name;
    private final String[] aaids;

    FidoAuthenticatorType(String name, String[] aaids) {
        this.name = name;
        this.aaids = aaids;
    }

    /**
     * Checks only the Android lists, uses exact case-sensitive equality, tests biometrics first
     * and returns null for an unknown or null AAID; it never returns a deprecated constant. Unlike
     * matchesAaid, it gives null for "4E4E#4010".
     */
    public static FidoAuthenticatorType authenticatorTypeFromAaid(String aaid) {
        try {
            FidoAuthenticatorTypeValue typeValues = new FidoAuthenticatorTypeValue();
            if (Arrays.asList(typeValues.biometricsAndroid).contains(aaid)) {
                return BIOMETRICS;
            }
            if (Arrays.asList(typeValues.transparentAndroid).contains(aaid)) {
                return TRANSPARENT;
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    public static FidoAuthenticatorType[] getValues() {
        return FidoAuthenticatorType.class.getEnumConstants();
    }

    public String getName() {
        return name;
    }

    /**
     * Compares case-insensitively against both the Android and iOS entries.
     */
    public boolean matchesAaid(String aaid) {
        if (aaid == null || aaid.isEmpty()) {
            return false;
        }
        for (String knownAaid : this.aaids) {
            if (knownAaid.equalsIgnoreCase(aaid)) {
                return true;
            }
        }
        return false;
    }
}
