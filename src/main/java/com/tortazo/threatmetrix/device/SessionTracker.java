/*
 * Keeps two shared static integers, stateCode and checkValue, that each method tests with the
 * formula (seedOne + stateCode) * stateCode % divisor. When a test fails, the method overwrites
 * the integers with literals or with values returned by public static no-argument methods found by
 * reflection. The static initializer runs the same tests once when the class loads and then stores
 * a decoded string. create builds a tracker and runs one of its public no-argument instance
 * methods through reflection before returning it. The real work is small: computeChecksum returns
 * a CRC32 in hex, and logWarning and logEvent write Android warning logs under decoded tags. When
 * a reflected call fails, the cause of the InvocationTargetException is thrown instead, so callers
 * see the target method's own exception.
 */
package com.tortazo.threatmetrix.device;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

/**
 * Has no instance state besides sessionId and startTime; all check state is static and so is
 * shared by every tracker.
 */
public class SessionTracker {
    /**
     * Starts at 0, and the static block overwrites it with 78 at once; each method reads it as the
     * s in (seedOne + s) * s % divisor.
     */
    public static int stateCode = getZeroCode();
    /**
     * Expected remainder for that formula in several methods; its starting value 0 matches the
     * remainder the formula gives while seedOne is 1 and divisor is 2.
     */
    public static int checkValue = getZeroCode();
    /**
     * Additive seed in the formula; it is 1 at load and only resetState sets it to 10. With 1, (1
     * + s) * s is the product of two consecutive integers and so is even; for s = 78 it is 79 * 78
     * = 6162.
     */
    public static int seedOne = getCodeB();
    /**
     * Modulus 2 for the formula. Since the product above is even, the remainder is 0 for any s,
     * including negative or overflowed values, because int overflow keeps parity.
     */
    public static int divisor = getCodeC();

    // stateCode and checkValue are updated from integers fetched by reflection.
    static {
        // The field initializers above run before this block, so divisor is already 2 and
        // checkValue is 0 here. A non-Error throwable escaping a static initializer surfaces as
        // ExceptionInInitializerError, and the class cannot be used afterwards.
        try {
            // Setting 78 before previousState is captured makes both operands 78: (r + 78) * 78 is
            // even for any fetched r, so the first check matches while checkValue is still 0.
            stateCode = 78;
            // Two of the three characters for the string stored at the end are derived here by XOR
            // with key-provider values, before any reflection runs.
            char tagFirst = (char) (CharKeyProviderD.getKeyD() ^ 0xfb1018a);
            int tagSecond = CharKeyProviderD.getKeyD() ^ 0xfb10120;
            int previousState = stateCode;
            // Resolves a public static no-argument method from decoded class and method names;
            // Class.forName throws ClassNotFoundException and getMethod throws
            // NoSuchMethodException if a name does not resolve.
            Method method = Class.forName(StringDecoder.decode("",
                    (char) (CharKeyProviderA.getKeyA() ^ 0x869c2267),
                    (char) (CharKeyProviderA.getKeyA() ^ 0x869c22b8)))
                    .getMethod(StringDecoder.decode("",
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eae18),
                    (char) (CharKeyProviderA.getKeyA() ^ 0x869c22b6)));
            Object result;
            try {
                // A null receiver works only because the target is static.
                // InvocationTargetException is unwrapped so the target's own exception reaches the
                // outer catch.
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The result must be a non-null Integer, or the cast or unboxing throws. Example: r =
            // 5 gives (5 + 78) * 78 = 6474, and 6474 % 2 = 0, which equals checkValue.
            if ((((Integer) result).intValue() + previousState) * stateCode % divisor != checkValue) {
                stateCode = 27;
                checkValue = getZeroCode();
            }
            String decoded = StringDecoder.decodeChars("", tagFirst, (char) tagSecond,
                    (char) (CharKeyProviderA.getKeyA() ^ 0x869c22bc));
            // stateBefore is 78 unless the branch above set 27. With 27, (r + 27) * 27 is odd for
            // even r, so this second check can fail even when the first one passed.
            int stateBefore = stateCode;
            method = Class.forName(StringDecoder.decodeChars("",
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eae31),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb1019c),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeec)))
                    .getMethod(StringDecoder.decode("",
                    (char) (CharKeyProvider.getKey() ^ 0xc0e8a1e5),
                    (char) (CharKeyProvider.getKey() ^ 0xc0e8a10c)));
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // On a mismatch, stateCode drops to 1 and checkValue is taken from a third reflected
            // call instead of a literal.
            if ((((Integer) result).intValue() + stateBefore) * stateCode % divisor != checkValue) {
                stateCode = getCodeB();
                method = Class.forName(StringDecoder.decodeChars("",
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a1b6),
                        (char) (CharKeyProviderC.getKeyC() ^ 0x905eae64),
                        (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a7)))
                        .getMethod(StringDecoder.decodeChars("",
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a13e),
                        (char) (CharKeyProviderA.getKeyA() ^ 0x869c221b),
                        (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a2)));
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = ((Integer) result).intValue();
            }
            // Reached only after both checks have passed or been repaired; if anything throws
            // before this line, the blank final stays unset and class initialization fails.
            decodedString = decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Set once by the constructor and read only by logEvent, where it begins the log message.
     */
    private final String sessionId;
    /**
     * Blank final that the static block fills from three decoded characters.
     */
    private static final String decodedString;
    /**
     * Wall-clock milliseconds written by markStart; 0 until markStart runs.
     */
    private long startTime;

    /**
     * Stores the id without any check; a null id is kept and later prints as "null" in logEvent.
     */
    public SessionTracker(final String inp) {
        this.sessionId = inp;
    }

    /**
     * Its only effect is the StringDecoder.decode call below, whose return value is dropped;
     * nothing is logged or returned.
     */
    public static void reportEvent(final String description) {
        StringDecoder.decode("", (char) (CharKeyProviderC.getKeyC() ^ 0x905eae3d),
                (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeec));
    }

    /**
     * Factory method to create a SessionTracker
     *
     * @param sid Session id to assign to the SessionTracker
     * @return The new SessionTracker instance, cannot be null
     */
    public static SessionTracker create(final String sid) {
        // Any throwable, including checked ones from reflection or from the invoked instance
        // method, leaves through rethrow without being wrapped.
        try {
            int state = stateCode;
            // The remainder is 0 in the usual case (see seedOne), so the literals 16 and 40 apply
            // only after seedOne or divisor has been changed.
            if ((seedOne + state) * state % divisor != getZeroCode()) {
                stateCode = 16;
                checkValue = 40;
            }
            SessionTracker self = new SessionTracker(sid);
            int stateNow = stateCode;
            // expected is computed after the guard, so it sees any reassigned stateCode; with
            // seedOne 1 and divisor 2 it is 0, for example s = 16 gives 17 * 16 = 272 and 272 % 2
            // = 0.
            int expected = (seedOne + stateNow) * stateNow % divisor;
            Method method = Class.forName(StringDecoder.decode("",
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb1012e),
                    (char) (CharKeyProvider.getKey() ^ 0xc0e8a101)))
                    .getMethod(StringDecoder.decode("",
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eae40),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a3)));
            Object result;
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // If the reflected value differs, two more reflected values replace both shared
            // fields, stateCode first.
            if (expected != ((Integer) result).intValue()) {
                method = Class.forName(StringDecoder.decodeChars("",
                        (char) (CharKeyProviderA.getKeyA() ^ 0x869c2269),
                        (char) (CharKeyProviderC.getKeyC() ^ 0x905eae2a),
                        (char) (CharKeyProviderA.getKeyA() ^ 0x869c22be)))
                        .getMethod(StringDecoder.decodeChars("",
                        (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeb4),
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a163),
                        (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeea)));
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateCode = ((Integer) result).intValue();
                method = Class.forName(StringDecoder.decodeChars("",
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a118),
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a130),
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a10e)))
                        .getMethod(StringDecoder.decode("",
                        (char) (CharKeyProviderD.getKeyD() ^ 0xfb10120),
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a10a)));
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = ((Integer) result).intValue();
            }
            // Calls an instance method, looked up by name, on the new tracker.
            method = Class.forName(StringDecoder.decode("",
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb1010d),
                    (char) (CharKeyProviderA.getKeyA() ^ 0x869c22be)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eaede),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eaec2),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a6)));
            // The method runs on self before the tracker is returned, so its effects on shared or
            // instance fields happen inside create. getMethod finds only public methods, and the
            // target must take no arguments.
            try {
                method.invoke(self, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Returned only if the invoked method completed normally.
            return self;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Computes a CRC32 checksum for the given data string.
     *
     * @param data Input string to compute checksum for
     */
    public static String computeChecksum(String data) {
        // A new CRC32 is made for each call, so results from earlier calls never carry over.
        try {
            CRC32 crc = new CRC32();
            int state = stateCode;
            // If this guard fails, the reflected stateCode is tested again, and if it still fails,
            // both fields are replaced by further reflected values.
            if ((seedOne + state) * state % divisor != getZeroCode()) {
                Method method = Class.forName(StringDecoder.decode("",
                        (char) (CharKeyProviderC.getKeyC() ^ 0x905eae88),
                        (char) (CharKeyProviderC.getKeyC() ^ 0x905eaee5)))
                        .getMethod(StringDecoder.decodeChars("",
                        (char) (CharKeyProviderA.getKeyA() ^ 0x869c2246),
                        (char) (CharKeyProviderD.getKeyD() ^ 0xfb1015e),
                        (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a1)));
                Object result;
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int newState = ((Integer) result).intValue();
                stateCode = newState;
                // In this branch checkValue is fixed at 91 before the recheck, whatever it was
                // before.
                checkValue = 91;
                if ((seedOne + newState) * newState % divisor != getZeroCode()) {
                    method = Class.forName(StringDecoder.decodeChars("",
                            (char) (CharKeyProviderA.getKeyA() ^ 0x869c22cc),
                            (char) (CharKeyProviderA.getKeyA() ^ 0x869c22c3),
                            (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a5)))
                            .getMethod(StringDecoder.decode("",
                            (char) (CharKeyProviderC.getKeyC() ^ 0x905eae8a),
                            (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a6)));
                    try {
                        result = method.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    stateCode = ((Integer) result).intValue();
                    method = Class.forName(StringDecoder.decode("",
                            (char) (CharKeyProviderA.getKeyA() ^ 0x869c2241),
                            (char) (CharKeyProvider.getKey() ^ 0xc0e8a10e)))
                            .getMethod(StringDecoder.decodeChars("",
                            (char) (CharKeyProvider.getKey() ^ 0xc0e8a126),
                            (char) (CharKeyProviderD.getKeyD() ^ 0xfb101ad),
                            (char) (CharKeyProviderA.getKeyA() ^ 0x869c22bf)));
                    try {
                        result = method.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    checkValue = ((Integer) result).intValue();
                }
            }
            // getBytes uses the platform default charset, so the checksum of non-ASCII text
            // depends on it; a null data throws NullPointerException here, which leaves through
            // rethrow.
            crc.update(data.getBytes());
            // The unsigned 32-bit CRC is cast to int, and toHexString prints it as unsigned hex
            // without leading zeros: a CRC of 0x0000ABCD gives "abcd", and 0xFFFFFFFF gives
            // "ffffffff".
            return Integer.toHexString((int) crc.getValue());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void logWarning(final String message) {
        try {
            // The two tag characters are computed here and decoded only at the Log.w call.
            char tagFirst = (char) (CharKeyProviderC.getKeyC() ^ 0x905eae9f);
            int tagSecond = CharKeyProvider.getKey() ^ 0xc0e8a10c;
            int state = stateCode;
            // This compares against checkValue rather than 0, so the branch runs whenever
            // checkValue differs from the formula's remainder, for example after validateState
            // left checkValue at 37 while the remainder is 0.
            if ((seedOne + state) * state % divisor != checkValue) {
                Method method = Class.forName(StringDecoder.decode("",
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a183),
                        (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeed)))
                        .getMethod(StringDecoder.decode("",
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a174),
                        (char) (CharKeyProviderC.getKeyC() ^ 0x905eaee5)));
                Object result;
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int newState = ((Integer) result).intValue();
                stateCode = newState;
                checkValue = 5;
                // product uses the newly fetched state and is reduced by a second reflected value
                // instead of divisor.
                int product = (seedOne + newState) * newState;
                method = Class.forName(StringDecoder.decodeChars("",
                        (char) (CharKeyProviderD.getKeyD() ^ 0xfb101b9),
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a134),
                        (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeef)))
                        .getMethod(StringDecoder.decodeChars("",
                        (char) (CharKeyProviderC.getKeyC() ^ 0x905eae7c),
                        (char) (CharKeyProviderA.getKeyA() ^ 0x869c2287),
                        (char) (0x905eaeef ^ CharKeyProviderC.getKeyC())));
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A fetched modulus of 0 throws ArithmeticException here, which escapes through
                // rethrow and skips the log call.
                if (product % ((Integer) result).intValue() != 0) {
                    stateCode = 96;
                    checkValue = 31;
                }
            }
            // Reached only if nothing above threw, so a failed check or lookup means no log line
            // is written.
            Log.w(StringDecoder.decode("", tagFirst, (char) tagSecond), message);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Declares throws Throwable, so unwrapped reflection exceptions propagate directly without
     * rethrow.
     */
    public static void sendReport(final String reportData) throws Throwable {
        // keyC is read before the branch and supplies the first character of the final decode.
        int keyC = CharKeyProviderC.getKeyC();
        int state = stateCode;
        if ((seedOne + state) * state % divisor != getZeroCode()) {
            // stateCode is set to 19 before the reflected call, so it stays 19 even if that call
            // throws and checkValue is left unchanged.
            stateCode = 19;
            Method method = Class.forName(StringDecoder.decode("",
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101d6),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a5)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (CharKeyProvider.getKey() ^ 0xc0e8a16a),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb1013c),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a0)));
            Object result;
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            checkValue = ((Integer) result).intValue();
        }
        // The decoded result is discarded.
        StringDecoder.decodeChars("", (char) (keyC ^ 0x905eae61),
                (char) (CharKeyProviderD.getKeyD() ^ 0xfb10169), (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a7));
    }

    public static void resetState(final String value) throws Throwable {
        int keyC = CharKeyProviderC.getKeyC();
        int state = stateCode;
        int seed = seedOne;
        // The operands are in the order state + seed here, which gives the same sum as the other
        // guards.
        if ((state + seed) * state % divisor != getZeroCode()) {
            int product = (seed + state) * state;
            Method method = Class.forName(StringDecoder.decode("",
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eae84),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a5)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eae15),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101ec),
                    (char) (CharKeyProviderA.getKeyA() ^ 0x869c22ba)));
            Object result;
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The product is reduced by a reflected modulus and compared with checkValue; a
            // reflected 0 throws ArithmeticException.
            if (product % ((Integer) result).intValue() != checkValue) {
                stateCode = 59;
                checkValue = 5;
            }
            // These assignments run whenever the guard fails and override the 59 set just above.
            // seedOne 10 changes every later check, since (10 + s) * s is odd for odd s: s = 23
            // gives 33 * 23 = 759, and 759 % 2 = 1.
            stateCode = 16;
            seedOne = 10;
        }
        StringDecoder.decode("", (char) (keyC ^ 0x905eae51),
                (char) (CharKeyProviderA.getKeyA() ^ 0x869c22b9));
    }

    /**
     * Baseline remainder that most guards compare against.
     */
    public static int getZeroCode() {
        return 0;
    }

    public static int getCodeA() {
        return 76;
    }

    /**
     * Initial seedOne, and the stateCode fallback in the static block.
     */
    public static int getCodeB() {
        return 1;
    }

    /**
     * Initial divisor; the guards use it as the modulus.
     */
    public static int getCodeC() {
        return 2;
    }

    public void initialize(final String campaignId) {
        try {
            StringDecoder.decode("", (char) (CharKeyProviderD.getKeyD() ^ 0xfb101bc),
                    (char) (CharKeyProviderA.getKeyA() ^ 0x869c22bc));
            int state = stateCode;
            int seed = seedOne;
            // sum is taken before the first guard, so the second check multiplies the old state +
            // seed by the stateCode as it stands after that guard.
            int sum = state + seed;
            int mod = divisor;
            if ((seed + state) * state % mod != getZeroCode()) {
                stateCode = 6;
                checkValue = 71;
            }
            // If the first guard set stateCode to 6 and checkValue to 71, this gives (old s + 1) *
            // 6 % 2 = 0, which is not 71, so the second branch then runs as well.
            if (sum * stateCode % mod != checkValue) {
                // stateCode is set to 28 before the reflected call replaces checkValue.
                stateCode = 28;
                Method method = Class.forName(StringDecoder.decode("",
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a190),
                        (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a4)))
                        .getMethod(StringDecoder.decodeChars("",
                        (char) (CharKeyProviderA.getKeyA() ^ 0x869c2295),
                        (char) (CharKeyProviderD.getKeyD() ^ 0xfb1015c),
                        (char) (CharKeyProviderA.getKeyA() ^ 0x869c22ba)));
                Object result;
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = ((Integer) result).intValue();
            }
            StringDecoder.decodeChars("", (char) (CharKeyProviderD.getKeyD() ^ 0xfb10174),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eae78),
                    (char) (CharKeyProviderA.getKeyA() ^ 0x869c22bb));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void validateState(String checksumValue) throws Throwable {
        char first = (char) (CharKeyProviderA.getKeyA() ^ 0x869c229e);
        int keyD = CharKeyProviderD.getKeyD();
        int state = stateCode;
        // product comes from the state at entry, and a reflected modulus reduces it instead of
        // divisor.
        int product = (seedOne + state) * state;
        Method method = Class.forName(StringDecoder.decodeChars("",
                (char) (CharKeyProvider.getKey() ^ 0xc0e8a124), (char) (CharKeyProvider.getKey() ^ 0xc0e8a1e8),
                (char) (CharKeyProviderA.getKeyA() ^ 0x869c22ba)))
                .getMethod(StringDecoder.decodeChars("",
                (char) (CharKeyProvider.getKey() ^ 0xc0e8a15c),
                (char) (CharKeyProviderC.getKeyC() ^ 0x905eae8d),
                (char) (CharKeyProvider.getKey() ^ 0xc0e8a108)));
        Object result;
        try {
            result = method.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Only on a mismatch does the method fetch newState and then a chain of further reflected
        // values; newState is stored only at the end of this branch.
        if (product % ((Integer) result).intValue() != checkValue) {
            method = Class.forName(StringDecoder.decodeChars("",
                    (char) (CharKeyProviderA.getKeyA() ^ 0x869c22e8),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eae33),
                    (char) (CharKeyProviderA.getKeyA() ^ 0x869c22be)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb1017c),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb1012f),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a4)));
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int newState = ((Integer) result).intValue();
            method = Class.forName(StringDecoder.decodeChars("",
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb10112),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb10174),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeeb)))
                    .getMethod(StringDecoder.decode("",
                    (char) (CharKeyProvider.getKey() ^ 0xc0e8a1ba),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a7)));
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // sum combines a reflected value with the current seedOne.
            int sum = ((Integer) result).intValue() + seedOne;
            method = Class.forName(StringDecoder.decode("",
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eae2f),
                    (char) (CharKeyProviderA.getKeyA() ^ 0x869c22bd)))
                    .getMethod(StringDecoder.decode("",
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eaee3),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eaee5)));
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // remainder is a reflected factor times sum modulo divisor. If it differs from yet
            // another reflected value, both fields are replaced, but the lines after this inner
            // branch overwrite them.
            int remainder = ((Integer) result).intValue() * sum % divisor;
            method = Class.forName(StringDecoder.decodeChars("",
                    (char) (CharKeyProvider.getKey() ^ 0xc0e8a1f2), (char) (CharKeyProvider.getKey() ^ 0xc0e8a1fc),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeef)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a2),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eae46),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a5)));
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (remainder != ((Integer) result).intValue()) {
                method = Class.forName(StringDecoder.decode("",
                        (char) (CharKeyProviderA.getKeyA() ^ 0x869c22f6),
                        (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a3)))
                        .getMethod(StringDecoder.decode("",
                        (char) (CharKeyProviderC.getKeyC() ^ 0x905eae71),
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a100)));
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateCode = ((Integer) result).intValue();
                method = Class.forName(StringDecoder.decode("",
                        (char) (CharKeyProviderD.getKeyD() ^ 0xfb101e6),
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a10d)))
                        .getMethod(StringDecoder.decode("",
                        (char) (CharKeyProviderA.getKeyA() ^ 0x869c2232),
                        (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a6)));
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = ((Integer) result).intValue();
            }
            // Runs after the inner branch, so whenever the outer check fails the stored result is
            // newState and 37.
            stateCode = newState;
            checkValue = 37;
        }
        // Both decodes run on every path, and their results are dropped.
        StringDecoder.decode("", first, (char) (keyD ^ 0xfb101a8));
        StringDecoder.decode("", (char) (CharKeyProviderA.getKeyA() ^ 0x869c22b1),
                (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a0));
    }

    public void refreshState(final String refreshFlag) throws Throwable {
        // These two decodes run first on every call, and their results are discarded.
        StringDecoder.decode("", (char) (CharKeyProviderC.getKeyC() ^ 0x905eaecc),
                (char) (CharKeyProviderC.getKeyC() ^ 0x905eaee8));
        StringDecoder.decodeChars("", (char) (CharKeyProviderC.getKeyC() ^ 0x905eae93),
                (char) (CharKeyProviderD.getKeyD() ^ 0xfb1019d),
                (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeeb));
        int state = stateCode;
        // stateCode becomes 29 before the fetch, so a failing fetch leaves stateCode at 29 and
        // checkValue unchanged.
        if ((seedOne + state) * state % divisor != checkValue) {
            stateCode = 29;
            Method method = Class.forName(StringDecoder.decode("",
                    (char) (CharKeyProvider.getKey() ^ 0xc0e8a12f),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeed)))
                    .getMethod(StringDecoder.decode("",
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb10176),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a4)));
            Object result;
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            checkValue = ((Integer) result).intValue();
        }
    }

    /**
     * Records the current system time as the start time.
     */
    public void markStart() {
        try {
            // startTime is recorded first, so it is set even if a later check throws.
            startTime = System.currentTimeMillis();
            int state = stateCode;
            // If the guard fails, stateCode comes from reflection and checkValue is fixed at 43.
            if ((seedOne + state) * state % divisor != getZeroCode()) {
                Method method = Class.forName(StringDecoder.decodeChars("",
                        (char) (CharKeyProviderC.getKeyC() ^ 0x905eaea3),
                        (char) (CharKeyProviderD.getKeyD() ^ 0xfb1019c),
                        (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a2)))
                        .getMethod(StringDecoder.decodeChars("",
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a19d),
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a194),
                        (char) (CharKeyProvider.getKey() ^ 0xc0e8a10c)));
                Object result;
                try {
                    result = method.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateCode = ((Integer) result).intValue();
                checkValue = 43;
            }
            StringDecoder.decode("", (char) (CharKeyProvider.getKey() ^ 0xc0e8a184),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a6));
            int stateNow = stateCode;
            // Recomputed after the guard, so it reflects any reassigned stateCode.
            int product = (seedOne + stateNow) * stateNow;
            Method method = Class.forName(StringDecoder.decodeChars("",
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eae57),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eaefb),
                    (char) (0xfb101a2 ^ CharKeyProviderD.getKeyD())))
                    .getMethod(StringDecoder.decode("",
                    (char) (CharKeyProvider.getKey() ^ 0xc0e8a195), (char) (0xc0e8a10c ^ CharKeyProvider.getKey())));
            Object result;
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A reflected modulus reduces the product; a reflected 0 throws ArithmeticException
            // through rethrow, after startTime has already been stored.
            if (product % ((Integer) result).intValue() != checkValue) {
                stateCode = 23;
                checkValue = 14;
            }
            StringDecoder.decode("", (char) (CharKeyProviderD.getKeyD() ^ 0xfb101e6),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeef));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Logs a warning made of the session id, a decoded separator and the given text.
     */
    public void logEvent(String extra) throws Throwable {
        // keyC is captured before the first branch and keyCNow after it; each supplies one
        // character of the log tag.
        int keyC = CharKeyProviderC.getKeyC();
        int state = stateCode;
        // The second check below sees the stateCode 54 and the reflected checkValue set here
        // whenever this branch ran.
        if ((seedOne + state) * state % divisor != checkValue) {
            stateCode = 54;
            Method method = Class.forName(StringDecoder.decodeChars("",
                    (char) (CharKeyProvider.getKey() ^ 0xc0e8a19f), (char) (CharKeyProvider.getKey() ^ 0xc0e8a167),
                    (char) (CharKeyProvider.getKey() ^ 0xc0e8a10f)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (CharKeyProviderA.getKeyA() ^ 0x869c222b), (char) (CharKeyProviderA.getKeyA() ^ 0x869c2213),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeee)));
            Object result;
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            checkValue = ((Integer) result).intValue();
        }
        char tagFirst = (char) (keyC ^ 0x905eae94);
        int keyCNow = CharKeyProviderC.getKeyC();
        int stateNow = stateCode;
        // If the values still do not match, two reflected values replace both fields, stateCode
        // first.
        if ((seedOne + stateNow) * stateNow % divisor != checkValue) {
            Method method = Class.forName(StringDecoder.decodeChars("",
                    (char) (CharKeyProvider.getKey() ^ 0xc0e8a18b),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb1015c),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeeb)))
                    .getMethod(StringDecoder.decode("",
                    (char) (CharKeyProvider.getKey() ^ 0xc0e8a14b), (char) (CharKeyProviderA.getKeyA() ^ 0x869c22bf)));
            Object result;
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateCode = ((Integer) result).intValue();
            method = Class.forName(StringDecoder.decodeChars("",
                    (char) (CharKeyProviderA.getKeyA() ^ 0x869c22a4), (char) (CharKeyProviderA.getKeyA() ^ 0x869c22af),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a1)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb101a4),
                    (char) (CharKeyProviderD.getKeyD() ^ 0xfb1012a),
                    (char) (CharKeyProviderC.getKeyC() ^ 0x905eaee8)));
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            checkValue = ((Integer) result).intValue();
        }
        // The tag is three decoded characters; a null sessionId or extra appears as "null" through
        // string concatenation.
        Log.w(StringDecoder.decodeChars("", tagFirst, (char) (keyCNow ^ 0x905eaead),
                (char) (CharKeyProvider.getKey() ^ 0xc0e8a10c)),
                sessionId + StringDecoder.decode("", (char) (CharKeyProviderA.getKeyA() ^ 0x869c226a),
                (char) (0x905eaeee ^ CharKeyProviderC.getKeyC())) + extra);
    }

    public void runChecks() throws Throwable {
        System.currentTimeMillis();
        char first = (char) (CharKeyProviderD.getKeyD() ^ 0xfb101b2);
        char second = (char) (CharKeyProviderA.getKeyA() ^ 0x869c2278);
        int keyC = CharKeyProviderC.getKeyC();
        int state = stateCode;
        // expected is 0 while seedOne is 1 and divisor is 2; a reflected value other than that
        // sets the literals 25 and 31.
        int expected = (seedOne + state) * state % divisor;
        Method method = Class.forName(StringDecoder.decodeChars("",
                (char) (CharKeyProviderA.getKeyA() ^ 0x869c22a0), (char) (CharKeyProviderD.getKeyD() ^ 0xfb101d6),
                (char) (CharKeyProvider.getKey() ^ 0xc0e8a10c)))
                .getMethod(StringDecoder.decode("",
                (char) (CharKeyProvider.getKey() ^ 0xc0e8a111),
                (char) (CharKeyProviderC.getKeyC() ^ 0x905eaeed)));
        Object result;
        try {
            result = method.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (expected != ((Integer) result).intValue()) {
            stateCode = 25;
            checkValue = 31;
        }
        StringDecoder.decodeChars("", first, second, (char) (keyC ^ 0x905eaee9));
        StringDecoder.decodeChars("",
                (char) (CharKeyProviderC.getKeyC() ^ 0x905eae7e),
                (char) (CharKeyProviderC.getKeyC() ^ 0x905eae5f),
                (char) (CharKeyProviderC.getKeyC() ^ 0x905eaee9));
        int third = CharKeyProviderA.getKeyA() ^ 0x869c2274;
        int stateNow = stateCode;
        // With stateCode 25 and seedOne 1, the remainder is 26 * 25 % 2 = 0, which is not 31, so
        // in that case a mismatch above always leads on to 86 and 15 here.
        if ((seedOne + stateNow) * stateNow % divisor != checkValue) {
            stateCode = 86;
            checkValue = 15;
        }
        // The decoded result is discarded, as with the two decodes above.
        StringDecoder.decodeChars("", (char) third, (char) (CharKeyProviderD.getKeyD() ^ 0xfb101c7),
                (char) (CharKeyProviderC.getKeyC() ^ 0x905eaee8));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged. Callers
        // write throw rethrow(t) so the compiler sees the path end, and because T is inferred as
        // RuntimeException no throws clause is needed.
        throw (T) thrown;
    }
}
