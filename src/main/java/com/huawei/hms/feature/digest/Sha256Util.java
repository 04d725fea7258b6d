/*
 * SHA-256 helpers that return the digest as raw bytes and signal every problem with an empty array
 * instead of null or an exception. computeFileDigest streams a file through the digest in
 * 4096-byte reads and closes the stream in all cases. computeDigest hashes an in-memory array in
 * one call.
 */
package com.huawei.hms.feature.digest;

import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.SplitFileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Sha256Util {
    private static final String TAG = "SHA256Util";
    private static final int BUFFER_SIZE = 4096;

    public static byte[] computeFileDigest(File file) {
        if (file == null) {
            // With no file there is nothing to hash, so the result is the same empty array used
            // for failures.
            return new byte[0];
        }
        BufferedInputStream inputStream = null;
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            inputStream = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            int sum = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                sum += len;
                sha256.update(buffer, 0, len);
            }
            // An empty file yields an empty result instead of the digest of no data.
            if (sum > 0) {
                return sha256.digest();
            } else {
                return new byte[0];
            }
        } catch (NoSuchAlgorithmException | IOException e) {
            Logger.e(TAG, "An exception occurred while computing file 'SHA-256'.");
            // A missing file, a read error or an unavailable algorithm all give an empty array, so
            // callers cannot tell a failure from an empty file.
            return new byte[0];
        } finally {
            // Runs after both the success and the failure returns, so the stream is not left open.
            SplitFileUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Unlike the file variant, a non-null empty array is hashed and yields the 32-byte digest of
     * no data rather than an empty result.
     */
    public static byte[] computeDigest(byte[] data) {
        if (data == null) {
            return new byte[0];
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return digest.digest(data);
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "NoSuchAlgorithmException", e);
            return new byte[0];
        }
    }
}
