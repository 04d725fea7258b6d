package com.dorrotro.android.client.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * Hands out the platform's cryptographic primitives by algorithm name.
 */
public final class CryptoProviderHelper {
    private CryptoProviderHelper() {
    }

    public static MessageDigest getMessageDigestInstance(String algorithm)
            throws NoSuchAlgorithmException, NoSuchProviderException {
        return MessageDigest.getInstance(algorithm);
    }
}
