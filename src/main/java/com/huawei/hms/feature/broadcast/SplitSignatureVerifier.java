/*
 * Checks downloaded split APKs by comparing their signing certificates with the certificates the
 * package manager reports for the app. verifyUnverifiedSplits walks the storage's unverified
 * directory, verifying each file and renaming it to its verified location, while verifySplitFile
 * checks a single file. splitsExist tells whether every named split already has a verified file.
 * The two verify methods share verifySplitSignature, which reads chains with ApkCertificateReader
 * and requires each app certificate to equal the first certificate of some chain.
 */
package com.huawei.hms.feature.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.huawei.hms.feature.dynamicinstall.FeatureFileStorage;
import com.huawei.hms.feature.signature.ApkCertificateReader;
import com.huawei.hms.feature.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides facilities to verify signature of a split APK against the app's
 * signature.
 */
public class SplitSignatureVerifier {
    private static final String LOG_TAG = "LocalApk-FeatureCompat";

    /**
     * Returns null when the signature bytes cannot be parsed as a certificate.
     */
    private static X509Certificate toX509Certificate(final Signature signature) {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X509")
                    .generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
        } catch (CertificateException e) {
            Logger.e(LOG_TAG, "Get X509Certificate failed.", e);
            return null;
        }
    }

    /**
     * Get the signing certificates of the app.
     *
     * @param context Context
     * @return List of certificates, empty if the signatures are unavailable.
     */
    public static ArrayList<X509Certificate> getAppCertificates(Context context) {
        // One entry per package-manager signature, in the same order; an entry is null where
        // toX509Certificate failed.
        ArrayList<X509Certificate> mCertList = new ArrayList<>();
        Signature[] signatures = getAppSignatures(context);
        if (signatures == null) {
            Logger.e(LOG_TAG, "signatures is null");
            return mCertList;
        }
        for (Signature signature : signatures) {
            mCertList.add(toX509Certificate(signature));
        }
        return mCertList;
    }

    /**
     * Verify every file in the unverified directory and move it to its verified location.
     * A file that fails verification is deleted.
     *
     * @param context Application Context.
     * @param splitFiles Split file storage.
     * @return boolean, true: all files verified and moved; false: otherwise.
     */
    public static boolean verifyUnverifiedSplits(Context context, FeatureFileStorage splitFiles) throws IOException {
        // Stops at the first file that fails or throws during the check, deleting that file and
        // leaving later files where they are, while files already moved stay verified. Example:
        // with three files where the second fails, the first ends verified, the second is deleted
        // and the third stays unverified.
        File unVerifyDir = splitFiles.unverifiedDir();
        if (unVerifyDir == null) {
            Logger.e(LOG_TAG, "Unverified directory is null.");
            return false;
        }
        ArrayList<X509Certificate> appCertList = getAppCertificates(context);
        // With no app certificates no file could pass, so false is returned before any file is
        // deleted.
        if (appCertList.isEmpty()) {
            Logger.e(LOG_TAG, "App certificates is empty");
            return false;
        }
        File[] unVerifyFiles = unVerifyDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable; an empty directory
        // gives an empty array, and the method then returns true.
        if (unVerifyFiles == null) {
            Logger.e(LOG_TAG, "get unVerifyDir files failed");
            return false;
        }
        for (File file : unVerifyFiles) {
            Logger.d(LOG_TAG, "check signature " + file.getName());
            try {
                if (!verifySplitSignature(file.getCanonicalPath(), appCertList)) {
                    Logger.e(LOG_TAG, "Split verification failed. delete the apkfile: " + file.getName());
                    file.delete();
                    return false;
                }
            } catch (Exception e) {
                Logger.e(LOG_TAG, "Split verification failed. delete the apkfile: " + file.getName());
                if (file.exists()) {
                    file.delete();
                }
                return false;
            }
            // The storage picks the verified location from the unverified file; a failed rename
            // returns false and leaves the already-verified file in the unverified directory.
            File outFile = splitFiles.verifiedFileFor(file);
            Logger.d(LOG_TAG, "rename file dest " + outFile.getCanonicalPath());
            if (!file.renameTo(outFile)) {
                Logger.e(LOG_TAG, "Write verified split failed.");
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike verifyUnverifiedSplits, this neither deletes nor moves the file, and fetchRemoteSplit
     * acts on the result. An empty certificate list is rejected inside verifySplitSignature.
     */
    public static boolean verifySplitFile(Context context, File splitFile) {
        if (splitFile == null) {
            Logger.i(LOG_TAG, "begin check split apk file, split apk file is null");
            return false;
        } else {
            Logger.i(LOG_TAG, "begin check split apk file " + splitFile.getName());
        }
        ArrayList<X509Certificate> appCertList = getAppCertificates(context);
        try {
            if (!verifySplitSignature(splitFile.getCanonicalPath(), appCertList)) {
                return false;
            }
        } catch (IOException e) {
            Logger.w(LOG_TAG, "begin check split apk file, get path failed", e);
            return false;
        }
        return true;
    }

    /**
     * Empty or missing split ids are skipped, so an empty list, or intents whose ids were all
     * reset to '', gives true. Any non-empty id that is not a plain file name or has no verified
     * file gives false.
     */
    public static final boolean splitsExist(FeatureFileStorage splitFiles, final List<Intent> intents)
            throws IOException {
        for (final Intent intent : intents) {
            String splitId = intent.getStringExtra("split_id");
            if (!TextUtils.isEmpty(splitId)
                    && (!isPlainFileName(splitId) || !splitFiles.verifiedFile(splitId).exists())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rejects '.', '..' and any name containing a path separator, since File.getName then differs
     * from the name.
     */
    private static boolean isPlainFileName(String name) {
        return !".".equals(name) && !"..".equals(name) && name.equals(new File(name).getName());
    }

    /**
     * Verify the specified file is signed.
     *
     * @param path Apk File path.
     * @return boolean, true: signature match; false: signature fails.
     */
    private static boolean verifySplitSignature(String path, List<X509Certificate> appCertList) {
        // Each app certificate must equal the first certificate of at least one chain. Example: an
        // app with certificate A accepts a split whose chains start with B and A, but an app with
        // certificates A and B rejects a split whose only chain starts with A.
        X509Certificate[][] chains = null;
        try {
            chains = ApkCertificateReader.readCertificateChains(path);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Downloaded split " + path + " is not signed.");
            return false;
        }
        // A null result, no chains, or an empty first chain is treated as unsigned.
        if (chains == null || chains.length == 0 || chains[0].length == 0) {
            Logger.e(LOG_TAG, "Downloaded split " + path + " is not signed.");
            return false;
        }
        if (appCertList.isEmpty()) {
            Logger.e(LOG_TAG, "No certificates found for app.");
            return false;
        }
        for (X509Certificate appCert : appCertList) {
            boolean match = false;
            for (X509Certificate[] chain : chains) {
                if (chain[0].equals(appCert)) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                Logger.i(LOG_TAG, "The split signature is not match with app");
                return false;
            }
        }
        return true;
    }

    /**
     * Get signatures of app.
     *
     * @param context Application Context
     * @return the app's signatures, or null if they cannot be read.
     */
    private static Signature[] getAppSignatures(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Logger.e(LOG_TAG, "Get Signatures failed.", e);
            return null;
        }
    }
}
