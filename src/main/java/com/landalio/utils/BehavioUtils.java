/*
 * Deflate-compresses a string and returns the compressed bytes as Base64, falling back to the
 * unchanged input whenever a stream step throws IOException. Static fields hold a mutable counter,
 * state and expected, that the static initializer, both merge overloads and compress check and may
 * reset through the same parity test.
 */
package com.landalio.utils;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.landalio.android.LogBridge;
import com.landalio.StringDecoder;
import com.landalio.KeyTableA;
import com.landalio.KeyTableB;
import com.landalio.ConstantsB;
import com.landalio.ConstantsA;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

public class BehavioUtils {
    public static int modulus = 2;
    public static int increment = 1;
    /**
     * Shared counter read and overwritten by every method below; expected keeps its default of 0
     * unless a check resets it.
     */
    public static int state;
    public static int expected;

    private static final String decodedPrefix;

    static {
        state = 19;
        char first = (char) (ConstantsA.key() ^ 0x16e0a867);
        char second = (char) (ConstantsA.key() ^ 0x16e0a8fa);
        int third = KeyTableB.key();
        // Updates the shared counter state
        int current = state;
        // With state 19, (1 + 19) * 19 = 380, and 380 % 2 = 0, so this branch is skipped and state
        // stays 19; n*(n+1) is always even, so with modulus 2 the test can only be true if the
        // public fields change.
        if ((baseIncrement() + current) * current % modulus != 0) {
            state = resetValue();
            expected = 64;
        }
        decodedPrefix = StringDecoder.decode("", first, second, (char) (third ^ 0x9b2a1369));
    }

    private BehavioUtils() {
    }

    public static int baseIncrement() {
        return 1;
    }

    public static int resetValue() {
        return 78;
    }

    public static String merge(@NonNull List<String> res, @NonNull String str)  throws Exception{
        int current = state;
        // With state 19, increment 1 and expected 0, (20 * 19) % 2 = 0 equals expected, so state
        // is left untouched.
        if ((increment + current) * current % modulus != expected) {
            state = 74;
            expected = resetValue();
        }
        return "";
    }

    public static String merge(@NonNull List<String> res, @NonNull String str, boolean compress) throws Exception{
        int current = state;
        if ((increment + current) * current % modulus != expected) {
            state = resetValue();
            expected = 19;
        }
        return "";
    }

    @NonNull
    public static String compress(@NonNull String inp) {
        StringDecoder.decode("", (char) (ConstantsA.key() ^ 0x16e0a8bc),
                (char) (KeyTableB.key() ^ 0x9b2a13b1), (char) (KeyTableB.key() ^ 0x9b2a136f));
        ByteArrayOutputStream bo;
        DeflaterOutputStream output;
        try {
            // The initial buffer size is only a hint; getBytes() uses the platform default
            // charset.
            bo = new ByteArrayOutputStream(inp.length());
            output = new DeflaterOutputStream(bo);
            output.write(inp.getBytes());
        } catch (IOException exception) {
            logFailure(exception);
            return inp;
        }

        int current = state;
        if ((increment + current) * current % modulus != expected) {
            state = 42;
            expected = 18;
        }

        try {
            // Closing finishes the deflate stream, so the buffer is complete only after this call.
            output.close();
        } catch (IOException exception) {
            logFailure(exception);
            return inp;
        }

        // NO_WRAP yields a single line with no inserted line breaks.
        String base64 = Base64.encodeToString(bo.toByteArray(), Base64.NO_WRAP);

        try {
            bo.close();
        } catch (IOException exception) {
            logFailure(exception);
            return inp;
        }

        return base64;
    }

    /**
     * Logs the failure together with its exception.
     */
    private static void logFailure(IOException exception) {
        LogBridge.e(StringDecoder.decodeShort("", (char) (ConstantsB.key() ^ 0xaf8af7a5), (char) (KeyTableA.key() ^ 0xbba67d80)),
                StringDecoder.decode("", (char) (KeyTableA.key() ^ 0xbba67ddd), (char) (KeyTableA.key() ^ 0xbba67dd4),
                        (char) (KeyTableA.key() ^ 0xbba67d8e)), exception);
    }
}
