/*
 * Lists the AAIDs grouped by authenticator kind and platform, and exposes per-kind arrays that
 * join the Android and iOS lists in that order.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model;

import com.google.android.gms.common.util.ArrayUtils;

public class FidoAuthenticatorTypeValue {

    public final String[] biometricsAndroid = {
            // Biometrics
            "4e4e#4010",
            "4e4e#4011",
            "4e4e#4012",
            "4e4e#4013",
            "4e4e#4018",
            "4e4e#4038",
            "4e4e#4039",
            "4e4e#403a",
            "4e4e#40a1",
            // Weak biometrics
            "4e4e#40aa",
            "4e4e#40ab",
            "4e4e#40ac",
            "4e4e#40ad",
            "4e4e#40ae",
            "4e4e#40af"
    };

    private final String[] biometricsIos = {
            "4e4e#400a",
            "4e4e#400b",
            "4e4e#4093",
            "4e4e#4094"
    };

    public final String[] transparentAndroid = {
            "4e4e#403f",
            "4e4e#4040",
            "4e4e#4090",
            "4e4e#4091",
            "4e4e#4092",
            "4e4e#40a5"
    };

    private final String[] transparentIos = {
            "4e4e#4025",
            "4e4e#4098"
    };

    /**
     * Field initializers run in textual order, so these joins must stay below the four source
     * arrays; placed above them, they would read null fields. Each new instance builds its own
     * arrays.
     */
    final String[] biometrics = ArrayUtils.concat(biometricsAndroid, biometricsIos);
    final String[] transparent = ArrayUtils.concat(transparentAndroid, transparentIos);
}
