/*
 * Provides warning-level logging, a CRC-32 hex digest, a timestamp recorder and a factory that
 * binds a session id, and most public methods are wrapped in arithmetic guards over four shared
 * static integers. A guard computes (stepValue + primaryCode) * primaryCode modulo divisor, or
 * modulo an integer fetched by reflection. It compares the result with expectedResidue or with
 * zero, and on a mismatch it overwrites primaryCode and expectedResidue with literals or with
 * Integers returned by static no-argument methods. Those methods are found through Class.forName
 * and getMethod on names built by StringDecoder from key values. The static initializer seeds this
 * state and the tag, so every method relies on class initialization having completed. Reflection
 * failures are unwrapped from InvocationTargetException, and methods that declare no exceptions
 * pass any throwable through rethrow unchanged.
 */
package com.tortazo.threatmetrix.tmxauth;

import android.util.Log;

import androidx.camera.core.imagecapture.ImageCaptureUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

// Guard counters are compared against values fetched by reflection on encoded class and method names.
public class TmxAuthHelper {

    /**
     * Built once in the static initializer from two chars taken early and a third decoded at the
     * end. As a static final it must be definitely assigned there, which the catch satisfies by
     * always throwing.
     */
    private static final String tagName;

    /**
     * Milliseconds since the epoch, written by recordTimestamp before its guards run; it stays 0
     * until the first such call.
     */
    private long lastTimestamp;
    /**
     * Session identifier from the constructor; logMessage places it at the front of every message
     * it logs.
     */
    private final String sessionKey;

    /**
     * Added to primaryCode before the multiplication in the guards; seeded to 1 and not reassigned
     * anywhere in this class.
     */
    public static int stepValue;
    /**
     * Modulus for the guards that do not fetch their own divisor. With 2, (n + 1) * n is a product
     * of consecutive integers and therefore even, so the remainder is 0 for any int n; int
     * overflow wraps modulo 2^32 and keeps the product even.
     */
    public static int divisor;
    /**
     * Value the guards test. Mismatches overwrite it with literals or fetched results, so its
     * current value depends on which methods ran before and in what order.
     */
    public static int primaryCode;
    /**
     * Remainder the guards expect. It starts at the int default 0 and is normally replaced
     * together with primaryCode when a guard mismatches.
     */
    public static int expectedResidue;
    static {
        // Any throwable from the decoding or reflection below ends in rethrow; the JVM reports a
        // non-Error as ExceptionInInitializerError, and later uses of the class then fail.
        try {
            primaryCode = 22;
            stepValue = 1;
            divisor = 2;
            int code = primaryCode;
            // Trace on the seeded values: (1 + 22) * 22 = 506 and 506 % 2 = 0, so this branch does
            // not fire and expectedResidue keeps its default 0.
            if ((stepValue + code) * code % divisor != 0) {
                primaryCode = 12;
                expectedResidue = 6;
            }
            // The first two tag chars are taken here and joined with a third only at the end; the
            // guard in between does not touch them.
            char first = (char) (KeyB7F4.value() ^ 0xb7f489bc);
            char second = (char) (Key5EC0.value() ^ 0x5ec0d09b);
            int current = primaryCode;
            // Same trace: 506 % 2 = 0 equals expectedResidue 0, so the reflective branch is
            // skipped when the class is first initialized.
            if ((stepValue + current) * current % divisor != expectedResidue) {
                primaryCode = 5;
                // If the decoded names do not resolve, Class.forName throws ClassNotFoundException
                // and getMethod NoSuchMethodException; both end in rethrow.
                Method residueMethod = Class.forName(StringDecoder.decodeSecond("",
                        (char) (KeyB7F4.value() ^ 0xb7f4893a),
                        (char) (KeyECCF.value() ^ 0xeccf528b),
                        (char) (Key5EC0.value() ^ 0x5ec0d0cf)))
                        .getMethod(StringDecoder.decodeFirst("",
                        (char) (KeyECCF.value() ^ 0xeccf52cf),
                        (char) (KeyECCF.value() ^ 0xeccf5260)));
                Object[] residueArgs = new Object[0];
                Object residueResult;
                try {
                    // A null target is accepted only when the resolved method is static; an
                    // instance method here would raise NullPointerException.
                    residueResult = residueMethod.invoke(null, residueArgs);
                } catch (InvocationTargetException e) {
                    // Unwrapping lets the caller see the target method's own exception instead of
                    // the reflection wrapper.
                    throw e.getCause();
                }
                // Unboxing cast: a null result gives NullPointerException and a non-Integer result
                // gives ClassCastException.
                expectedResidue = (Integer) residueResult;
            }
            tagName = StringDecoder.decodeSecond("", first, second,
                    (char) (Key5EC0.value() ^ 0x5ec0d0cb));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public TmxAuthHelper(final String sessionId) {
        sessionKey = sessionId;
    }

    /**
     * Logs message at warning level under a tag made of three key-derived chars. When the guard
     * mismatches and its lookup throws, the exception leaves through the declared Throwable and
     * nothing is logged.
     */
    public static void logWarning(final String message) throws Throwable {
        // The first two tag chars are computed before the guard, so a guard change to shared state
        // cannot alter the tag.
        char tagFirst = (char) (Key5EC0.value() ^ 0x5ec0d035);
        int tagSecond = KeyB7F4.value() ^ 0xb7f489f5;
        int code = primaryCode;
        if ((stepValue + code) * code % divisor != expectedResidue) {
            Method codeMethod = Class.forName(StringDecoder.decodeFirst("",
                    (char) (Key7E3E.value() ^ 0x7e3e56d9), (char) (KeyECCF.value() ^ 0xeccf526e)))
                    .getMethod(StringDecoder.decodeSecond("",
                    (char) (Key7E3E.value() ^ 0x7e3e5697),
                    (char) (Key5EC0.value() ^ 0x5ec0d010),
                    (char) (Key7E3E.value() ^ 0x7e3e56d4)));
            Object[] codeArgs = new Object[0];
            Object codeResult;
            try {
                codeResult = codeMethod.invoke(null, codeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The fetched code replaces primaryCode and expectedResidue is pinned to 95, so later
            // guards in any method compare against 95.
            primaryCode = (Integer) codeResult;
            expectedResidue = 95;
        }
        // The tag is decoded again on each call rather than read from tagName.
        Log.w(StringDecoder.decodeSecond("", tagFirst, (char) tagSecond,
                (char) (KeyB7F4.value() ^ 0xb7f489a1)), message);
    }

    /**
     * Returns the CRC-32 of input's bytes as lowercase hex; "123456789" gives 0xCBF43926, printed
     * "cbf43926". A null input throws NullPointerException at getBytes, but only after the guard
     * has run.
     */
    public static String crc32Hex(final String input) throws Throwable {
        final CRC32 crc32 = new CRC32();
        int code = primaryCode;
        // The remainder is taken from the state as it is before the reflective call, so anything
        // that call changes does not affect this comparison.
        int residue = (stepValue + code) * code % divisor;
        Method checkMethod = Class.forName(StringDecoder.decodeFirst("",
                (char) (Key5EC0.value() ^ 0x5ec0d06d),
                (char) (KeyB7F4.value() ^ 0xb7f489a7)))
                .getMethod(StringDecoder.decodeSecond("",
                (char) (Key5EC0.value() ^ 0x5ec0d0a3),
                (char) (Key5EC0.value() ^ 0x5ec0d062),
                (char) (KeyECCF.value() ^ 0xeccf5264)));
        Object[] checkArgs = new Object[0];
        Object checkResult;
        try {
            checkResult = checkMethod.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Compares against the fetched integer rather than expectedResidue, unlike most guards in
        // this class.
        if (residue != ((Integer) checkResult).intValue()) {
            int current = primaryCode;
            // The product uses the current primaryCode and the divisor comes from reflection; a
            // fetched 0 makes the % below throw ArithmeticException.
            int product = (stepValue + current) * current;
            Method divisorMethod = Class.forName(StringDecoder.decodeFirst("",
                    (char) (KeyB7F4.value() ^ 0xb7f48921), (char) (KeyECCF.value() ^ 0xeccf5265)))
                    .getMethod(StringDecoder.decodeSecond("",
                    (char) (Key7E3E.value() ^ 0x7e3e565c),
                    (char) (Key5EC0.value() ^ 0x5ec0d073),
                    (char) (Key5EC0.value() ^ 0x5ec0d0c9)));
            Object[] divisorArgs = new Object[0];
            Object divisorResult;
            try {
                divisorResult = divisorMethod.invoke(null, divisorArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (product % ((Integer) divisorResult).intValue() != expectedResidue) {
                Method codeMethod = Class.forName(StringDecoder.decodeFirst("",
                        (char) (KeyECCF.value() ^ 0xeccf5263),
                        (char) (KeyB7F4.value() ^ 0xb7f489a5)))
                        .getMethod(StringDecoder.decodeFirst("",
                        (char) (KeyECCF.value() ^ 0xeccf52b8),
                        (char) (KeyB7F4.value() ^ 0xb7f489a4)));
                Object[] codeArgs = new Object[0];
                Object codeResult;
                try {
                    codeResult = codeMethod.invoke(null, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                primaryCode = (Integer) codeResult;
                expectedResidue = 69;
            }
            // Assigned after the inner branch, so whatever 139 and 140 stored is replaced; any
            // outer mismatch always leaves 46 and 14.
            primaryCode = 46;
            expectedResidue = 14;
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android, so non-ASCII text
        // is hashed as its multibyte encoding.
        crc32.update(input.getBytes());
        // The cast keeps the 32 bits that hold the whole CRC. toHexString prints them unsigned
        // without leading zeros, so 0x0000abcd becomes "abcd" and values with the top bit set
        // print eight digits rather than a minus sign.
        return Integer.toHexString((int) crc32.getValue());
    }

    /**
     * Only changes the shared guard state; nothing is returned or logged.
     */
    public static void performCheck(final String checkInfo) throws Throwable {
        char first = (char) (KeyB7F4.value() ^ 0xb7f4891f);
        char second = (char) (Key5EC0.value() ^ 0x5ec0d049);
        // Read once at the start, so the final char comes from the key's value at call time even
        // if state changes below.
        int keyValue = KeyECCF.value();
        int code = primaryCode;
        int product = (stepValue + code) * code;
        Method divisorMethod = Class.forName(StringDecoder.decodeFirst("",
                (char) (KeyECCF.value() ^ 0xeccf521f), (char) (KeyECCF.value() ^ 0xeccf526f)))
                .getMethod(StringDecoder.decodeFirst("",
                (char) (KeyB7F4.value() ^ 0xb7f489ac), (char) (KeyECCF.value() ^ 0xeccf5266)));
        Object[] divisorArgs = new Object[0];
        Object divisorResult;
        try {
            divisorResult = divisorMethod.invoke(null, divisorArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A fetched divisor of 0 throws ArithmeticException before any state is reset.
        if (product % ((Integer) divisorResult).intValue() != expectedResidue) {
            primaryCode = 1;
            expectedResidue = 12;
        }
        // The decoded text is discarded.
        StringDecoder.decodeSecond("", first, second, (char) (keyValue ^ 0xeccf5261));
    }

    /**
     * Declares no checked exceptions, so every failure, including one thrown by the instance
     * method invoked below, leaves through rethrow unchanged.
     */
    public static TmxAuthHelper createWithSession(final String sessionId) {
        try {
            final TmxAuthHelper helper = new TmxAuthHelper(sessionId);
            int code = primaryCode;
            int step = stepValue;
            int mod = divisor;
            // (code + step) * code has the same value as the (stepValue + code) * code used
            // elsewhere, since addition commutes.
            if ((code + step) * code % mod != expectedResidue) {
                // Computed from the locals captured above, so state written later in this branch
                // does not change it.
                int combined = ImageCaptureUtils.combine(code, step, code, mod);
                Method checkMethod = Class.forName(StringDecoder.decodeFirst("",
                        (char) (Key7E3E.value() ^ 0x7e3e56f0),
                        (char) (KeyB7F4.value() ^ 0xb7f489a5)))
                        .getMethod(StringDecoder.decodeSecond("",
                        (char) (KeyB7F4.value() ^ 0xb7f48999),
                        (char) (Key5EC0.value() ^ 0x5ec0d0a5),
                        (char) (KeyECCF.value() ^ 0xeccf5266)));
                Object[] checkArgs = new Object[0];
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (combined != ((Integer) checkResult).intValue()) {
                    primaryCode = 49;
                    expectedResidue = 56;
                }
                // This lookup runs whether or not the check above fired, so the 49 and 56 are
                // immediately replaced by the fetched code and 88.
                Method codeMethod = Class.forName(StringDecoder.decodeFirst("",
                        (char) (KeyB7F4.value() ^ 0xb7f489f0),
                        (char) (KeyB7F4.value() ^ 0xb7f489a3)))
                        .getMethod(StringDecoder.decodeFirst("",
                        (char) (KeyECCF.value() ^ 0xeccf5226),
                        (char) (KeyB7F4.value() ^ 0xb7f489a0)));
                Object[] codeArgs = new Object[0];
                Object codeResult;
                try {
                    codeResult = codeMethod.invoke(null, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                primaryCode = (Integer) codeResult;
                expectedResidue = 88;
            }
            // Runs a no-argument instance method on the new helper, looked up by its encoded name
            Method initMethod = Class.forName(StringDecoder.decodeFirst("",
                    (char) (KeyB7F4.value() ^ 0xb7f489d0), (char) (KeyECCF.value() ^ 0xeccf5260)))
                    .getMethod(StringDecoder.decodeFirst("",
                    (char) (KeyB7F4.value() ^ 0xb7f4896d), (char) (Key7E3E.value() ^ 0x7e3e56da)));
            Object[] initArgs = new Object[0];
            try {
                // The helper is the target here, so the resolved method's declaring class must
                // accept a TmxAuthHelper, otherwise IllegalArgumentException. The helper is
                // returned only after the call succeeds.
                initMethod.invoke(helper, initArgs);
                return helper;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs a two-level guard; the argument plays no part in the result and nothing is logged.
     */
    public static void checkIntegrity(final String integrityMessage) throws Throwable {
        char first = (char) (KeyECCF.value() ^ 0xeccf52c0);
        char second = (char) (KeyB7F4.value() ^ 0xb7f48915);
        int code = primaryCode;
        int step = stepValue;
        int mod = divisor;
        if ((code + step) * code % mod != expectedResidue) {
            // combine receives code in both its first and third positions; only a nonzero result
            // triggers the fetch below.
            if (ImageCaptureUtils.combine(code, step, code, mod) != 0) {
                Method codeMethod = Class.forName(StringDecoder.decodeFirst("",
                        (char) (KeyB7F4.value() ^ 0xb7f489e2),
                        (char) (KeyB7F4.value() ^ 0xb7f489a7)))
                        .getMethod(StringDecoder.decodeSecond("",
                        (char) (KeyECCF.value() ^ 0xeccf523e),
                        (char) (Key7E3E.value() ^ 0x7e3e56b5),
                        (char) (Key7E3E.value() ^ 0x7e3e56d1)));
                Object[] codeArgs = new Object[0];
                Object codeResult;
                try {
                    codeResult = codeMethod.invoke(null, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                primaryCode = (Integer) codeResult;
                expectedResidue = 32;
            }
            // Set on every outer mismatch after the optional fetch, so a fetched code is replaced
            // by 39, and expectedResidue then comes from a separate fetch.
            primaryCode = 39;
            Method residueMethod = Class.forName(StringDecoder.decodeFirst("",
                    (char) (KeyECCF.value() ^ 0xeccf5237),
                    (char) (Key5EC0.value() ^ 0x5ec0d0c9)))
                    .getMethod(StringDecoder.decodeSecond("",
                    (char) (Key7E3E.value() ^ 0x7e3e567d), (char) (KeyB7F4.value() ^ 0xb7f48911),
                    (char) (KeyB7F4.value() ^ 0xb7f489a2)));
            Object[] residueArgs = new Object[0];
            Object residueResult;
            try {
                residueResult = residueMethod.invoke(null, residueArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedResidue = (Integer) residueResult;
        }
        // The decoded text is discarded.
        StringDecoder.decodeSecond("", first, second, (char) (KeyECCF.value() ^ 0xeccf5264));
    }

    /**
     * Declares no exceptions and performs a single decode whose result is discarded.
     */
    public static void emitTrace(final String traceMessage) {
        StringDecoder.decodeFirst("", (char) (KeyECCF.value() ^ 0xeccf5224),
                (char) (KeyB7F4.value() ^ 0xb7f489af));
    }

    /**
     * Like the three methods below it, this one is public, static, takes no arguments and returns
     * int, which is the shape the reflective lookups here require: static for a null target and
     * boxable to Integer for the casts.
     */
    public static int constantZero() {
        return 0;
    }

    public static int constantThirtyFour() {
        return 34;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantOne() {
        return 1;
    }

    /**
     * Runs two guards that compare with 0 rather than expectedResidue. The first tests a freshly
     * fetched value and the second tests primaryCode as the first left it.
     */
    public void reportDetails(final String details) throws Throwable {
        StringDecoder.decodeFirst("", (char) (KeyECCF.value() ^ 0xeccf5241),
                (char) (Key7E3E.value() ^ 0x7e3e56d3));
        Method codeMethod = Class.forName(StringDecoder.decodeSecond("",
                (char) (KeyB7F4.value() ^ 0xb7f48999), (char) (KeyECCF.value() ^ 0xeccf5220),
                (char) (Key5EC0.value() ^ 0x5ec0d0cf)))
                .getMethod(StringDecoder.decodeSecond("",
                (char) (Key5EC0.value() ^ 0x5ec0d03a),
                (char) (Key5EC0.value() ^ 0x5ec0d070),
                (char) (KeyECCF.value() ^ 0xeccf5262)));
        Object[] codeArgs = new Object[0];
        Object codeResult;
        try {
            codeResult = codeMethod.invoke(null, codeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int fetched = (Integer) codeResult;
        // On a mismatch primaryCode becomes 36. With divisor 2 the second stage then computes (1 +
        // 36) * 36 = 1332 and 1332 % 2 = 0, so it does not refresh.
        if ((stepValue + fetched) * fetched % divisor != 0) {
            primaryCode = 36;
            Method residueMethod = Class.forName(StringDecoder.decodeSecond("",
                    (char) (Key7E3E.value() ^ 0x7e3e564e), (char) (Key7E3E.value() ^ 0x7e3e56ee),
                    (char) (Key7E3E.value() ^ 0x7e3e56d0)))
                    .getMethod(StringDecoder.decodeSecond("",
                    (char) (KeyECCF.value() ^ 0xeccf52a3), (char) (KeyB7F4.value() ^ 0xb7f4896e),
                    (char) (KeyECCF.value() ^ 0xeccf5260)));
            Object[] residueArgs = new Object[0];
            Object residueResult;
            try {
                residueResult = residueMethod.invoke(null, residueArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedResidue = (Integer) residueResult;
        }
        StringDecoder.decodeFirst("", (char) (KeyB7F4.value() ^ 0xb7f4896f),
                (char) (KeyB7F4.value() ^ 0xb7f489a0));
        // Reads primaryCode again so that the value written in the first stage is the one tested.
        int code = primaryCode;
        if ((stepValue + code) * code % divisor != 0) {
            Method refreshMethod = Class.forName(StringDecoder.decodeSecond("",
                    (char) (KeyB7F4.value() ^ 0xb7f4892b), (char) (Key7E3E.value() ^ 0x7e3e56c9),
                    (char) (0xeccf5260 ^ KeyECCF.value())))
                    .getMethod(StringDecoder.decodeFirst("",
                    (char) (KeyB7F4.value() ^ 0xb7f489eb), (char) (KeyB7F4.value() ^ 0xb7f489a4)));
            Object[] refreshArgs = new Object[0];
            Object refreshResult;
            try {
                refreshResult = refreshMethod.invoke(null, refreshArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Both fields are refreshed from two separate lookups, so a failure in the second
            // leaves primaryCode already updated.
            primaryCode = (Integer) refreshResult;
            Method residueMethod = Class.forName(StringDecoder.decodeFirst("",
                    (char) (Key7E3E.value() ^ 0x7e3e563e), (char) (Key7E3E.value() ^ 0x7e3e56d6)))
                    .getMethod(StringDecoder.decodeSecond("",
                    (char) (KeyB7F4.value() ^ 0xb7f48961),
                    (char) (Key5EC0.value() ^ 0x5ec0d028),
                    (char) (Key7E3E.value() ^ 0x7e3e56d5)));
            Object[] residueArgs = new Object[0];
            Object residueResult;
            try {
                residueResult = residueMethod.invoke(null, residueArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedResidue = (Integer) residueResult;
        }
    }

    /**
     * Runs two guards in sequence; the second tests a product taken before the first could change
     * anything.
     */
    public void refreshState(final String stateMessage) throws Throwable {
        StringDecoder.decodeFirst("", (char) (Key5EC0.value() ^ 0x5ec0d0c1),
                (char) (Key5EC0.value() ^ 0x5ec0d0c5));
        // Captured at the start and used for the first char of the closing decode.
        int keyValue = Key5EC0.value();
        int code = primaryCode;
        int step = stepValue;
        // Taken from primaryCode before the guard, so the check at 401 keeps using the old value
        // even after primaryCode is set to 99 or replaced.
        int product = (code + step) * code;
        if ((step + code) * code % divisor != expectedResidue) {
            primaryCode = 99;
            Method residueMethod = Class.forName(StringDecoder.decodeFirst("",
                    (char) (Key7E3E.value() ^ 0x7e3e56b8),
                    (char) (Key5EC0.value() ^ 0x5ec0d0c4)))
                    .getMethod(StringDecoder.decodeFirst("",
                    (char) (KeyB7F4.value() ^ 0xb7f489ca), (char) (Key7E3E.value() ^ 0x7e3e56d4)));
            Object[] residueArgs = new Object[0];
            Object residueResult;
            try {
                residueResult = residueMethod.invoke(null, residueArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedResidue = (Integer) residueResult;
        }
        Method divisorMethod = Class.forName(StringDecoder.decodeSecond("",
                (char) (Key7E3E.value() ^ 0x7e3e5665), (char) (Key7E3E.value() ^ 0x7e3e5617),
                (char) (Key7E3E.value() ^ 0x7e3e56d2)))
                .getMethod(StringDecoder.decodeFirst("", (char) (KeyECCF.value() ^ 0xeccf5261),
                (char) (Key5EC0.value() ^ 0x5ec0d0c9)));
        Object[] divisorArgs = new Object[0];
        Object divisorResult;
        try {
            divisorResult = divisorMethod.invoke(null, divisorArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A fetched divisor of 0 throws ArithmeticException here.
        if (product % ((Integer) divisorResult).intValue() != expectedResidue) {
            Method codeMethod = Class.forName(StringDecoder.decodeFirst("",
                    (char) (KeyECCF.value() ^ 0xeccf5208), (char) (KeyECCF.value() ^ 0xeccf5264)))
                    .getMethod(StringDecoder.decodeFirst("",
                    (char) (0x7e3e5665 ^ Key7E3E.value()), (char) (Key7E3E.value() ^ 0x7e3e56d3)));
            Object[] codeArgs = new Object[0];
            Object codeResult;
            try {
                codeResult = codeMethod.invoke(null, codeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            primaryCode = (Integer) codeResult;
            Method residueMethod = Class.forName(StringDecoder.decodeFirst("",
                    (char) (Key7E3E.value() ^ 0x7e3e5656), (char) (KeyECCF.value() ^ 0xeccf5266)))
                    .getMethod(StringDecoder.decodeSecond("",
                    (char) (KeyB7F4.value() ^ 0xb7f489e5),
                    (char) (Key5EC0.value() ^ 0x5ec0d09d),
                    (char) (0x7e3e56d4 ^ Key7E3E.value())));
            Object[] residueArgs = new Object[0];
            Object residueResult;
            try {
                residueResult = residueMethod.invoke(null, residueArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedResidue = (Integer) residueResult;
        }
        // The decoded text is discarded.
        StringDecoder.decodeFirst("", (char) (keyValue ^ 0x5ec0d00b),
                (char) (Key5EC0.value() ^ 0x5ec0d0cd));
    }

    /**
     * Runs two guards; the first is built entirely from three reflectively fetched integers, the
     * second from primaryCode and a fetched divisor.
     */
    public void gatherMetrics() throws Throwable {
        System.currentTimeMillis();
        // Captured early and used for the first char of the decode at 491.
        int keyValue = KeyB7F4.value();
        Method codeMethod = Class.forName(StringDecoder.decodeFirst("",
                (char) (Key7E3E.value() ^ 0x7e3e568b), (char) (KeyB7F4.value() ^ 0xb7f489a1)))
                .getMethod(StringDecoder.decodeFirst("", (char) (Key7E3E.value() ^ 0x7e3e5694),
                (char) (Key7E3E.value() ^ 0x7e3e56d6)));
        Object[] codeArgs = new Object[0];
        Object codeResult;
        try {
            codeResult = codeMethod.invoke(null, codeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int fetchedCode = (Integer) codeResult;
        Method stepMethod = Class.forName(StringDecoder.decodeSecond("",
                (char) (Key7E3E.value() ^ 0x7e3e56c8), (char) (KeyB7F4.value() ^ 0xb7f489ac),
                (char) (KeyECCF.value() ^ 0xeccf5266)))
                .getMethod(StringDecoder.decodeSecond("",
                (char) (KeyECCF.value() ^ 0xeccf52ad), (char) (KeyB7F4.value() ^ 0xb7f489b0),
                (char) (Key7E3E.value() ^ 0x7e3e56d4)));
        Object[] stepArgs = new Object[0];
        Object stepResult;
        try {
            stepResult = stepMethod.invoke(null, stepArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Step plus code; for example, fetched values 1 and 3 give 4, and a factor of 2 gives 2 *
        // 4 = 8 and 8 % 2 = 0.
        int sum = ((Integer) stepResult).intValue() + fetchedCode;
        Method factorMethod = Class.forName(StringDecoder.decodeSecond("",
                (char) (Key7E3E.value() ^ 0x7e3e56f7), (char) (KeyECCF.value() ^ 0xeccf5213),
                (char) (KeyECCF.value() ^ 0xeccf5262)))
                .getMethod(StringDecoder.decodeFirst("", (char) (KeyECCF.value() ^ 0xeccf5294),
                (char) (KeyECCF.value() ^ 0xeccf5264)));
        Object[] factorArgs = new Object[0];
        Object factorResult;
        try {
            factorResult = factorMethod.invoke(null, factorArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The multiplication is int arithmetic and wraps on overflow before the modulus is taken.
        if (((Integer) factorResult).intValue() * sum % divisor != expectedResidue) {
            primaryCode = 1;
            Method residueMethod = Class.forName(StringDecoder.decodeSecond("",
                    (char) (KeyB7F4.value() ^ 0xb7f48973), (char) (KeyB7F4.value() ^ 0xb7f4896e),
                    (char) (KeyECCF.value() ^ 0xeccf5265)))
                    .getMethod(StringDecoder.decodeSecond("",
                    (char) (Key5EC0.value() ^ 0x5ec0d06e),
                    (char) (KeyECCF.value() ^ 0xeccf52d3), (char) (Key7E3E.value() ^ 0x7e3e56d7)));
            Object[] residueArgs = new Object[0];
            Object residueResult;
            try {
                residueResult = residueMethod.invoke(null, residueArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedResidue = (Integer) residueResult;
        }
        // The results of this decode and the next are discarded.
        StringDecoder.decodeSecond("", (char) (keyValue ^ 0xb7f4893f),
                (char) (KeyECCF.value() ^ 0xeccf525e),
                (char) (Key5EC0.value() ^ 0x5ec0d0cd));
        StringDecoder.decodeSecond("",
                (char) (KeyB7F4.value() ^ 0xb7f4891d), (char) (Key7E3E.value() ^ 0x7e3e5677),
                (char) (KeyECCF.value() ^ 0xeccf5264));
        // These chars are taken before the second guard, so its changes cannot affect the final
        // decode.
        char first = (char) (KeyECCF.value() ^ 0xeccf52e9);
        char second = (char) (Key5EC0.value() ^ 0x5ec0d051);
        char third = (char) (KeyECCF.value() ^ 0xeccf5262);
        int code = primaryCode;
        // Uses primaryCode as the first guard left it, which is 1 after a mismatch there.
        int product = (stepValue + code) * code;
        Method divisorMethod = Class.forName(StringDecoder.decodeFirst("",
                (char) (KeyECCF.value() ^ 0xeccf52cd), (char) (KeyB7F4.value() ^ 0xb7f489af)))
                .getMethod(StringDecoder.decodeFirst("",
                (char) (Key7E3E.value() ^ 0x7e3e567d),
                (char) (Key5EC0.value() ^ 0x5ec0d0cf)));
        Object[] divisorArgs = new Object[0];
        Object divisorResult;
        try {
            divisorResult = divisorMethod.invoke(null, divisorArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A fetched divisor of 0 throws ArithmeticException.
        if (product % ((Integer) divisorResult).intValue() != expectedResidue) {
            primaryCode = 73;
            Method residueMethod = Class.forName(StringDecoder.decodeSecond("",
                    (char) (Key5EC0.value() ^ 0x5ec0d099),
                    (char) (KeyB7F4.value() ^ 0xb7f489ea), (char) (Key7E3E.value() ^ 0x7e3e56d4)))
                    .getMethod(StringDecoder.decodeSecond("",
                    (char) (Key7E3E.value() ^ 0x7e3e56ff), (char) (KeyB7F4.value() ^ 0xb7f489e4),
                    (char) (KeyB7F4.value() ^ 0xb7f489a4)));
            Object[] residueArgs = new Object[0];
            Object residueResult;
            try {
                residueResult = residueMethod.invoke(null, residueArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedResidue = (Integer) residueResult;
        }
        // The decoded text is discarded.
        StringDecoder.decodeSecond("", first, second, third);
    }

    /**
     * Logs sessionKey, a decoded separator and message at warning level. StringBuilder appends
     * "null" for a null sessionKey or message.
     */
    public void logMessage(final String message) {
        try {
            String tag = StringDecoder.decodeSecond("", (char) (KeyECCF.value() ^ 0xeccf52df),
                    (char) (KeyB7F4.value() ^ 0xb7f489fe),
                    (char) (Key5EC0.value() ^ 0x5ec0d0cb));
            StringBuilder stringBuilder = new StringBuilder().append(sessionKey);
            Method codeMethod = Class.forName(StringDecoder.decodeFirst("",
                    (char) (KeyB7F4.value() ^ 0xb7f4891e), (char) (KeyB7F4.value() ^ 0xb7f489a6)))
                    .getMethod(StringDecoder.decodeFirst("",
                    (char) (KeyB7F4.value() ^ 0xb7f4892a), (char) (Key7E3E.value() ^ 0x7e3e56d5)));
            Object[] codeArgs = new Object[0];
            Object codeResult;
            try {
                codeResult = codeMethod.invoke(null, codeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int fetched = (Integer) codeResult;
            // A mismatch sets 33 and 16 directly, without reflection.
            if ((stepValue + fetched) * fetched % divisor != 0) {
                primaryCode = 33;
                expectedResidue = 16;
            }
            // The separator is appended before the later guards run, so the logged text does not
            // depend on their outcome.
            StringBuilder prefixed = stringBuilder.append(StringDecoder.decodeFirst("",
                    (char) (Key7E3E.value() ^ 0x7e3e569f), (char) (KeyECCF.value() ^ 0xeccf5263)));
            Method stepMethod = Class.forName(StringDecoder.decodeFirst("",
                    (char) (KeyB7F4.value() ^ 0xb7f4892d), (char) (Key7E3E.value() ^ 0x7e3e56d2)))
                    .getMethod(StringDecoder.decodeFirst("",
                    (char) (Key7E3E.value() ^ 0x7e3e56fe), (char) (Key7E3E.value() ^ 0x7e3e56da)));
            Object[] stepArgs = new Object[0];
            Object stepResult;
            try {
                stepResult = stepMethod.invoke(null, stepArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Adds the fetched value to stepValue, not to the code fetched at 551.
            int sum = ((Integer) stepResult).intValue() + stepValue;
            Method factorMethod = Class.forName(StringDecoder.decodeSecond("",
                    (char) (KeyB7F4.value() ^ 0xb7f489b2), (char) (KeyB7F4.value() ^ 0xb7f48981),
                    (char) (0x5ec0d0cb ^ Key5EC0.value())))
                    .getMethod(StringDecoder.decodeFirst("",
                    (char) (KeyECCF.value() ^ 0xeccf52db), (char) (KeyECCF.value() ^ 0xeccf5264)));
            Object[] factorArgs = new Object[0];
            Object factorResult;
            try {
                factorResult = factorMethod.invoke(null, factorArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (((Integer) factorResult).intValue() * sum % divisor != expectedResidue) {
                Method resetMethod = Class.forName(StringDecoder.decodeFirst("",
                        (char) (KeyECCF.value() ^ 0xeccf52cd),
                        (char) (Key7E3E.value() ^ 0x7e3e56d4)))
                        .getMethod(StringDecoder.decodeSecond("",
                        (char) (Key7E3E.value() ^ 0x7e3e5655),
                        (char) (KeyECCF.value() ^ 0xeccf529a),
                        (char) (KeyB7F4.value() ^ 0xb7f489a7)));
                Object[] resetArgs = new Object[0];
                Object resetResult;
                try {
                    resetResult = resetMethod.invoke(null, resetArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The code and residue come from two separate lookups; if the second throws,
                // primaryCode is already replaced and nothing is logged.
                primaryCode = (Integer) resetResult;
                Method residueMethod = Class.forName(StringDecoder.decodeSecond("",
                        (char) (KeyB7F4.value() ^ 0xb7f4899b),
                        (char) (KeyB7F4.value() ^ 0xb7f48934),
                        (char) (KeyECCF.value() ^ 0xeccf5261)))
                        .getMethod(StringDecoder.decodeSecond("",
                        (char) (Key5EC0.value() ^ 0x5ec0d0ba),
                        (char) (Key5EC0.value() ^ 0x5ec0d06d),
                        (char) (Key5EC0.value() ^ 0x5ec0d0c9)));
                Object[] residueArgs = new Object[0];
                Object residueResult;
                try {
                    residueResult = residueMethod.invoke(null, residueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedResidue = (Integer) residueResult;
                // Logging and returning here keeps exactly one Log.w per call; without the return,
                // the line after the branch would log a second time.
                Log.w(tag, prefixed.append(message).toString());
                return;
            }
            Log.w(tag, prefixed.append(message).toString());
        } catch (Throwable thrown) {
            // Any throwable, including one from Log.w, leaves unchanged, so this method needs no
            // throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Records the current time, then runs a guard that may refresh the shared state twice.
     */
    public void recordTimestamp() throws Throwable {
        // Stored first, so the timestamp is kept even when a lookup below throws.
        lastTimestamp = System.currentTimeMillis();
        StringDecoder.decodeSecond("", (char) (Key7E3E.value() ^ 0x7e3e5665),
                (char) (Key7E3E.value() ^ 0x7e3e566d), (char) (KeyB7F4.value() ^ 0xb7f489a3));
        char first = (char) (Key5EC0.value() ^ 0x5ec0d02f);
        char second = (char) (Key7E3E.value() ^ 0x7e3e56bc);
        char third = (char) (Key7E3E.value() ^ 0x7e3e56d7);
        int code = primaryCode;
        int product = (stepValue + code) * code;
        Method divisorMethod = Class.forName(StringDecoder.decodeFirst("",
                (char) (Key7E3E.value() ^ 0x7e3e569d),
                (char) (Key5EC0.value() ^ 0x5ec0d0cb)))
                .getMethod(StringDecoder.decodeSecond("",
                (char) (KeyB7F4.value() ^ 0xb7f48993), (char) (KeyB7F4.value() ^ 0xb7f48911),
                (char) (KeyB7F4.value() ^ 0xb7f489a7)));
        Object[] divisorArgs = new Object[0];
        Object divisorResult;
        try {
            divisorResult = divisorMethod.invoke(null, divisorArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A fetched divisor of 0 throws ArithmeticException.
        if (product % ((Integer) divisorResult).intValue() != expectedResidue) {
            Method codeMethod = Class.forName(StringDecoder.decodeFirst("",
                    (char) (KeyB7F4.value() ^ 0xb7f4895a),
                    (char) (Key5EC0.value() ^ 0x5ec0d0cc)))
                    .getMethod(StringDecoder.decodeFirst("",
                    (char) (KeyB7F4.value() ^ 0xb7f4895f), (char) (Key7E3E.value() ^ 0x7e3e56d0)));
            Object[] codeArgs = new Object[0];
            Object codeResult;
            try {
                codeResult = codeMethod.invoke(null, codeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            primaryCode = (Integer) codeResult;
            Method residueMethod = Class.forName(StringDecoder.decodeFirst("",
                    (char) (KeyB7F4.value() ^ 0xb7f489bf), (char) (Key7E3E.value() ^ 0x7e3e56db)))
                    .getMethod(StringDecoder.decodeFirst("",
                    (char) (Key5EC0.value() ^ 0x5ec0d0e7),
                    (char) (KeyB7F4.value() ^ 0xb7f489a6)));
            Object[] residueArgs = new Object[0];
            Object residueResult;
            try {
                residueResult = residueMethod.invoke(null, residueArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The chained assignment stores the fetched residue in both the field and the local;
            // the next check pairs it with the primaryCode fetched just before.
            int residue = expectedResidue = (Integer) residueResult;
            int current = primaryCode;
            if ((stepValue + current) * current % divisor
                    != residue) {
                Method resetMethod = Class.forName(StringDecoder.decodeFirst("",
                        (char) (Key7E3E.value() ^ 0x7e3e569d),
                        (char) (Key5EC0.value() ^ 0x5ec0d0cc)))
                        .getMethod(StringDecoder.decodeSecond("",
                        (char) (Key7E3E.value() ^ 0x7e3e567d),
                        (char) (KeyECCF.value() ^ 0xeccf52bc),
                        (char) (Key5EC0.value() ^ 0x5ec0d0cf)));
                Object[] resetArgs = new Object[0];
                Object resetResult;
                try {
                    resetResult = resetMethod.invoke(null, resetArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                primaryCode = (Integer) resetResult;
                // Fixed at 99 regardless of the fetched code.
                expectedResidue = 99;
            }
        }
        // The decoded text is discarded.
        StringDecoder.decodeSecond("", first, second, third);
    }

    /**
     * Runs one guard; on a mismatch it stores a fetched code and pins expectedResidue to 64.
     */
    public void refreshBaseline(final String baseline) throws Throwable {
        StringDecoder.decodeFirst("", (char) (KeyECCF.value() ^ 0xeccf5243),
                (char) (Key5EC0.value() ^ 0x5ec0d0cc));
        char first = (char) (Key5EC0.value() ^ 0x5ec0d019);
        char second = (char) (KeyECCF.value() ^ 0xeccf5261);
        int code = primaryCode;
        // On the seeded state 506 % 2 = 0 matches 0, but earlier calls to other methods may have
        // changed expectedResidue.
        if ((stepValue + code) * code % divisor != expectedResidue) {
            Method codeMethod = Class.forName(StringDecoder.decodeSecond("",
                    (char) (Key7E3E.value() ^ 0x7e3e5669), (char) (Key7E3E.value() ^ 0x7e3e565f),
                    (char) (Key5EC0.value() ^ 0x5ec0d0c9)))
                    .getMethod(StringDecoder.decodeSecond("",
                    (char) (KeyECCF.value() ^ 0xeccf5277),
                    (char) (Key5EC0.value() ^ 0x5ec0d018),
                    (char) (Key7E3E.value() ^ 0x7e3e56d3)));
            Object[] codeArgs = new Object[0];
            Object codeResult;
            try {
                codeResult = codeMethod.invoke(null, codeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            primaryCode = (Integer) codeResult;
            expectedResidue = 64;
        }
        // The decoded text is discarded.
        StringDecoder.decodeFirst("", first, second);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, even a checked one,
        // propagates as is. The declared RuntimeException return lets callers write "throw
        // rethrow(x)", which the compiler treats as ending the path, as the static initializer and
        // createWithSession need.
        throw (T) thrown;
    }
}
