/*
 * Derives identifiers of Android apps from the first signing certificate that PackageManager
 * reports. computeFacetID hashes it into an "android:apk-key-hash:" string, and getCallerID
 * returns a raw SHA-256 digest. Both go through getSignature, where a signature given to
 * setSignature replaces the real one for this app's own package. Each method logs and returns null
 * when the signature or the digest is not available.
 */
package com.dorrotro.android.client.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public final class AppUtils {

    public enum Algorithm {
        SHA1, SHA256;
    }

    /**
     * When set, replaces the real signature only for lookups of this app's own package.
     */
    private static Signature customSignature = null;

    public static String computeFacetID(Context context, String packageName, Algorithm algorithm) {
        Signature sig = getSignature(context, packageName);
        if (sig == null) {
            Logger.e("AppUtils", "Null Signature. Failed to get callerId for " + packageName);
            return null;
        }

        // SHA1 facet IDs use the standard Base64 alphabet and SHA256 ones the URL-safe alphabet,
        // both without padding or line breaks; for example, a 32-byte SHA-256 digest becomes 43
        // characters.
        int flags = algorithm.equals(AppUtils.Algorithm.SHA1) ? (Base64.NO_WRAP | Base64.NO_PADDING) : (Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);

        try {
            MessageDigest digest = CryptoProviderHelper.getMessageDigestInstance(algorithm.name());
            digest.update(sig.toByteArray());
            return "android:apk-key-hash:" + Base64.encodeToString(digest.digest(), flags);
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            Logger.e("AppUtils", "Failed to generate FacetID for " + context.getPackageName(), e);
        }
        return null;
    }

    public static byte[] getCallerID(Context context, String packageName) {

        Signature sig = getSignature(context, packageName);
        if (sig == null) {
            Logger.e("AppUtils", "Null Signature. Failed to get callerId for " + packageName);
            return null;
        }

        try {
            // Always SHA-256, so a successful result is 32 bytes.
            MessageDigest digest = CryptoProviderHelper.getMessageDigestInstance("SHA-256");
            digest.update(sig.toByteArray());
            return digest.digest();
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            Logger.e("AppUtils", "Failed to get callerId for " + packageName, e);
        }
        return null;
    }

    public static Signature getSignature(Context context, String packageName) {

        // A null package name means this app itself.
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        if (packageName.equals(context.getPackageName())) {
            if (customSignature != null) {
                return customSignature;
            }
        }

        PackageManager pm = context.getPackageManager();
        try {
            // Only the first certificate is used; an empty array or an unknown package gives null.
            Signature[] sigs = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (sigs.length != 0) {
                return sigs[0];
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("AppUtils", "Failed to get signature for " + context.getPackageName(), e);
        }
        return null;
    }

    public static void setSignature(String signature) {
        if (signature == null) {
            customSignature = null;
        } else {
            customSignature = new Signature(signature);
        }
        Logger.i("AppUtils", "setSignature " + signature);
    }

    public static void setSignature(Signature signature) {
        customSignature = signature;
        Logger.i("AppUtils", "setSignature " + signature);
    }
}
