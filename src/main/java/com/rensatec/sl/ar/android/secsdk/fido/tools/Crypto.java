package com.rensatec.sl.ar.android.secsdk.fido.tools;

import app.hash2.Sha256Kt;

/**
 * Digests of the FIDO SDK's keys (the quick-auth key hashes the facet id with it).
 */
public final class Crypto {
    private Crypto() {
    }

    /** The lowercase hex SHA-256 of the text; null stays null. */
    public static String stringToHexSha256(String text) {
        return text == null ? null : Sha256Kt.sha256Hex(text);
    }
}
