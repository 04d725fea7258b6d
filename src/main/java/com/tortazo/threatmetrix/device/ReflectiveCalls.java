/*
 * Integer-mixing routines that combine an input, a time or random value and shared static
 * counters, handing parts of each computation to static methods found at run time by name. Each
 * class and method name comes from StringDecoder, given characters made by XORing a
 * CharKeyProvider key with a constant. The four transforms share the static fields: each tests a
 * "(stateCounter + baseOffset) * stateCounter % divisor" condition and, when it holds, overwrites
 * stateCounter and guardValue with constants or with results of reflective calls. An exception
 * thrown inside a reflectively invoked method is unwrapped and rethrown as its original cause.
 */
package com.tortazo.threatmetrix.device;

import androidx.appcompat.app.f0_2;
import androidx.camera.core.imagecapture.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Integer transforms whose helper classes and methods are looked up reflectively by encoded names.
public class ReflectiveCalls {
    /**
     * Starts at the Java default of 0 and is the value several state tests compare against;
     * computeChecksum, encodeWithShift, transformKey and scrambleValue all write it.
     */
    public static int guardValue;
    /**
     * baseOffset and divisor are only read in this class. With the starting values, the test for
     * stateCounter 50 gives (50 + 1) * 50 = 2550 and 2550 % 2 = 0.
     */
    public static int baseOffset = 1;
    public static int divisor = 2;
    public static int stateCounter = 50;

    public static int getFixedValue() {
        return 71;
    }

    /**
     * Builds a hash from seed, and a second value from the low byte of millis XORed with a decoded
     * hex constant. The second value is fed through f0_2.c and then a reflective one-int method,
     * and the result is XORed with the hash and a shifted decoded constant. A final reflective
     * one-int method produces the returned value.
     */
    public static int computeChecksum(int seed, long millis) throws Throwable {
        // The left shift by 7 clears the low 7 bits and drops the top 7 bits of the XOR result;
        // XOR with 65 then sets bits only in that cleared low range.
        int intermediate = (seed ^ 0x1e6af4a) << 7;
        int hash = intermediate ^ 65;
        char c1 = (char) (CharKeyProviderA.getKey() ^ 0x869c2218);
        char c2 = (char) (CharKeyProviderC.getKey() ^ 0x905eaeed);
        // Parses the decoded string as base 16, so a non-hex decoding throws NumberFormatException
        // out of this method.
        int hex = Integer.parseInt(StringDecoder.decodeB("", c1, c2), 16);
        // Keeps only the low 8 bits of millis, e.g. 1000 & 255 = 232.
        int key = (int) millis & 255;
        int mash = key ^ hex;

        int value;
        try {
            // Looks up a no-argument static method and casts its boxed result to Integer.
            // ClassNotFoundException and NoSuchMethodException are not caught and propagate to the
            // caller.
            value = ((Integer) Class.forName(StringDecoder.decodeB("", (char) (CharKeyProviderD.getKey() ^ 0xfb10180), (char) (CharKeyProvider.getKey() ^ 0xc0e8a10e))).getMethod(StringDecoder.decodeB("", (char) (CharKeyProviderC.getKey() ^ 0x905eae31), (char) (CharKeyProviderC.getKey() ^ 0x905eaeea)), new Class[0]).invoke(null, new Object[0])).intValue();
        } catch (InvocationTargetException e) {
            // Rethrowing the cause lets callers see the invoked method's own exception rather than
            // the reflection wrapper.
            throw e.getCause();
        }
        // The state checks below only refresh the static counters.
        if ((baseOffset + value) * value % divisor != 0) {
            stateCounter = 2;
            try {
                guardValue = ((Integer) Class.forName(StringDecoder.decodeB("", (char) (CharKeyProvider.getKey() ^ 0xc0e8a165), (char) (CharKeyProvider.getKey() ^ 0xc0e8a108))).getMethod(StringDecoder.decodeA("", (char) (CharKeyProviderD.getKey() ^ 0xfb10134), (char) (CharKeyProviderA.getKey() ^ 0x869c22a4), (char) (CharKeyProviderC.getKey() ^ 0x905eaeeb)), new Class[0]).invoke(null, new Object[0])).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        char shiftHigh = (char) (CharKeyProviderC.getKey() ^ 0x905eae81);
        int shiftLow = CharKeyProviderC.getKey() ^ 0x905eae50;

        // Unlike the earlier test, this one compares against guardValue, which may already have
        // been replaced in the block above.
        if ((stateCounter + baseOffset) * stateCounter % divisor != guardValue) {
            try {
                stateCounter = ((Integer) Class.forName(StringDecoder.decodeA("", (char) (CharKeyProviderD.getKey() ^ 0xfb101a4), (char) (CharKeyProviderA.getKey() ^ 0x869c22fb), (char) (CharKeyProvider.getKey() ^ 0xc0e8a109))).getMethod(StringDecoder.decodeB("", (char) (CharKeyProviderD.getKey() ^ 0xfb1018b), (char) (CharKeyProviderA.getKey() ^ 0x869c22b8)), new Class[0]).invoke(null, new Object[0])).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            try {
                guardValue = ((Integer) Class.forName(StringDecoder.decodeB("", (char) (CharKeyProviderA.getKey() ^ 0x869c2202), (char) (CharKeyProviderD.getKey() ^ 0xfb101a9))).getMethod(StringDecoder.decodeB("", (char) (CharKeyProviderD.getKey() ^ 0xfb10175), (char) (CharKeyProviderA.getKey() ^ 0x869c22b6)), new Class[0]).invoke(null, new Object[0])).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        // The decoded three-character string is parsed as hex to give the shift distance used in
        // the next line.
        int shiftAmount = Integer.parseInt(StringDecoder.decodeA("", shiftHigh, (char) shiftLow, (char) (CharKeyProviderD.getKey() ^ 0xfb101a6)), 16);
        // Java uses only the low 5 bits of an int shift distance, so (shiftAmount - 650) acts as
        // its value modulo 32, e.g. 33 shifts by 1.
        int resultInt = f0_2.c(mash, mash << 2, (mash << (shiftAmount - 650)) + mash, mash);

        Class<?> toggleClass = Class.forName(StringDecoder.decodeA("", (char) (CharKeyProviderC.getKey() ^ 0x905eaefd), (char) (CharKeyProviderA.getKey() ^ 0x869c22cc), (char) (CharKeyProviderC.getKey() ^ 0x905eaeeb)));
        String toggleName = StringDecoder.decodeB("", (char) (CharKeyProviderD.getKey() ^ 0xfb101cd), (char) (CharKeyProviderA.getKey() ^ 0x869c22bf));
        // The method is resolved with one primitive int parameter (Integer.TYPE), and resultInt is
        // boxed for the invoke call.
        Method toggleMethod = toggleClass.getMethod(toggleName, new Class[]{Integer.TYPE});
        int iToggle;
        try {
            iToggle = ((Integer) toggleMethod.invoke(null, new Object[]{Integer.valueOf(resultInt)})).intValue();
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The shift distance 15 & millis lies in 0..15, so the byte cast leaves it unchanged; for
        // millis 1000 it is 8. The decoded hex value plus 20 is shifted by that distance before
        // the XOR.
        int encoded = (hash ^ iToggle) ^ ((Integer.parseInt(StringDecoder.decodeB("", (char) (CharKeyProvider.getKey() ^ 0xc0e8a17a), (char) (CharKeyProviderA.getKey() ^ 0x869c22bc)), 16) + 20) << ((byte) ((int) (15 & millis))));

        Class<?> xorUtilClass = Class.forName(StringDecoder.decodeB("", (char) (CharKeyProvider.getKey() ^ 0xc0e8a1ee), (char) (CharKeyProviderC.getKey() ^ 0x905eaeef)));
        Method xorMethod = xorUtilClass.getMethod(StringDecoder.decodeA("", (char) (CharKeyProviderC.getKey() ^ 0x905eaeeb), (char) (CharKeyProviderD.getKey() ^ 0xfb10172), (char) (CharKeyProviderC.getKey() ^ 0x905eaee8)), new Class[]{Integer.TYPE});

        try {
            return ((Integer) xorMethod.invoke(null, new Object[]{Integer.valueOf(encoded)})).intValue();
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
    public static int encodeWithShift(int input, long time) throws Throwable {
        // The shift lies in 0..15, so mask ranges from 156 up to 156 << 15; for example, shift 4
        // gives 2496.
        int shift = (int) (time & 15);
        int mask = 156 << ((byte) shift);
        if ((stateCounter + baseOffset) * stateCounter % divisor != 0) {
            stateCounter = 26;
            try {
                guardValue = ((Integer) Class.forName(StringDecoder.decodeA("", (char) (CharKeyProviderD.getKey() ^ 0xfb10173), (char) (CharKeyProviderC.getKey() ^ 0x905eaed9), (char) (CharKeyProviderA.getKey() ^ 0x869c22bf))).getMethod(StringDecoder.decodeA("", (char) (CharKeyProviderC.getKey() ^ 0x905eaedd), (char) (CharKeyProviderC.getKey() ^ 0x905eae3e), (char) (CharKeyProvider.getKey() ^ 0xc0e8a10e)), new Class[0]).invoke(null, new Object[0])).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        // Whatever the state branch did, the return value depends only on input, time and the
        // reflective one-int method applied to this XOR.
        int combined = input ^ mask;
        try {
            return ((Integer) Class.forName(StringDecoder.decodeB("", (char) (CharKeyProviderA.getKey() ^ 0x869c2261), (char) (CharKeyProviderA.getKey() ^ 0x869c22b7))).getMethod(StringDecoder.decodeB("", (char) (CharKeyProviderC.getKey() ^ 0x905eaeab), (char) (CharKeyProviderA.getKey() ^ 0x869c22bb)), new Class[]{Integer.TYPE}).invoke(null, new Object[]{Integer.valueOf(combined)})).intValue();
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
    /**
     * Derives finalInt from the low byte of rand and decoded constants, passes it through a
     * reflective one-int method, and XORs that result with input. The input itself takes part only
     * in the last step.
     */
    public static int transformKey(int input, long rand) throws Throwable {
        int offset = 0x8fc77;
        int additive = (int) (rand & 255);
        // For rand 256, additive is 0, so coded stays 0x8fc77.
        int coded = offset ^ additive;
        char high = (char) (CharKeyProviderD.getKey() ^ 0xfb1016a);
        char low = (char) (CharKeyProviderA.getKey() ^ 0x869c2201);
        char mid = (char) (CharKeyProvider.getKey() ^ 0xc0e8a10c);
        int hexDigit = Integer.parseInt(StringDecoder.decodeA("", high, low, mid), 16);
        int rawDouble = hexDigit & 15;
        // The radix lies in 1..16. Integer.parseInt throws NumberFormatException for a radix below
        // Character.MIN_RADIX (2), so a decoded digit whose low 4 bits are 0 fails here.
        int increment = rawDouble + 1;
        // The arithmetic shift right by 18 keeps the sign of the parsed value.
        int bitsShift = Integer.parseInt(StringDecoder.decodeB("", (char) (CharKeyProvider.getKey() ^ 0xc0e8a1b7), (char) (CharKeyProviderD.getKey() ^ 0xfb101a2)), increment) >> 18;
        int shaped = bitsShift * coded;
        // These products wrap on int overflow rather than failing.
        int firstStage = shaped * (coded << 2) + (coded * coded + coded);
        if ((stateCounter + baseOffset) * stateCounter % divisor != 0) {
            stateCounter = 86;
            guardValue = 45;
        }
        // coded << bitsShift uses only the low 5 bits of bitsShift as the shift distance.
        int finalInt = (coded << 2) * (coded << bitsShift) + firstStage;
        int cached = stateCounter;
        // The result of a_2.f on stateCounter, baseOffset, stateCounter and divisor decides
        // whether both counters are reset to fixed values.
        if (a_2.f(cached, baseOffset, cached, divisor) != guardValue) {
            stateCounter = 65;
            guardValue = 84;
        }
        Class<?> mixer = Class.forName(StringDecoder.decodeA("", (char) (CharKeyProviderD.getKey() ^ 0xfb1013a), (char) (CharKeyProvider.getKey() ^ 0xc0e8a182), (char) (CharKeyProviderD.getKey() ^ 0xfb101a1)));
        String mixName = StringDecoder.decodeB("", (char) (CharKeyProviderC.getKey() ^ 0x905eae7c), (char) (CharKeyProviderD.getKey() ^ 0xfb101a4));
        Method coreMix = mixer.getMethod(mixName, new Class[]{Integer.TYPE});
        int intermediate;
        try {
            // The reflective result depends only on finalInt, and input enters solely through this
            // XOR.
            intermediate = ((Integer) coreMix.invoke(null, new Object[]{Integer.valueOf(finalInt)})).intValue() ^ input;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return intermediate;
    }
    /**
     * Returns (input << 7) ^ 0xf357a541, fixed before the state branch runs; e.g. input 1 gives
     * 128 ^ 0xf357a541 = 0xf357a5c1. The branch only updates the static fields, but any failure in
     * its reflective calls still propagates and prevents the return.
     */
    public static int scrambleValue(int input) throws Throwable {
        int base = input << 7;
        int maskHex = 0xf357a541;
        int mixed = base ^ maskHex;
        if ((stateCounter + baseOffset) * stateCounter % divisor != guardValue) {
            stateCounter = 29;
            try {
                guardValue = ((Integer) Class.forName(StringDecoder.decodeB("", (char) (CharKeyProviderC.getKey() ^ 0x905eae85), (char) (CharKeyProvider.getKey() ^ 0xc0e8a10d))).getMethod(StringDecoder.decodeA("", (char) (CharKeyProviderC.getKey() ^ 0x905eae9d), (char) (CharKeyProviderD.getKey() ^ 0xfb10174), (char) (CharKeyProviderC.getKey() ^ 0x905eaeec)), new Class[0]).invoke(null, new Object[0])).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int r;
            try {
                // Adds baseOffset to the reflective result before it is used in the check below.
                r = ((Integer) Class.forName(StringDecoder.decodeB("", (char) (CharKeyProviderD.getKey() ^ 0xfb101b7), (char) (CharKeyProvider.getKey() ^ 0xc0e8a108))).getMethod(StringDecoder.decodeB("", (char) (CharKeyProviderC.getKey() ^ 0x905eaefe), (char) (CharKeyProviderA.getKey() ^ 0x869c22b9)), new Class[0]).invoke(null, new Object[0])).intValue() + baseOffset;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int cacheVal;
            try {
                cacheVal = ((Integer) Class.forName(StringDecoder.decodeB("", (char) (CharKeyProviderD.getKey() ^ 0xfb1011c), (char) (CharKeyProviderD.getKey() ^ 0xfb101a5))).getMethod(StringDecoder.decodeB("", (char) (CharKeyProviderD.getKey() ^ 0xfb1019b), (char) (0xfb101a5 ^ CharKeyProviderD.getKey())), new Class[0]).invoke(null, new Object[0])).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Compares against guardValue as it was just replaced above, not its value on entry.
            if (cacheVal * r % divisor != guardValue) {
                try {
                    stateCounter = ((Integer) Class.forName(StringDecoder.decodeA("", (char) (CharKeyProviderA.getKey() ^ 0x869c22f9), (char) (CharKeyProviderD.getKey() ^ 0xfb101e0), (char) (0xc0e8a10d ^ CharKeyProvider.getKey()))).getMethod(StringDecoder.decodeB("", (char) (CharKeyProviderA.getKey() ^ 0x869c2280), (char) (CharKeyProviderD.getKey() ^ 0xfb101a8)), new Class[0]).invoke(null, new Object[0])).intValue();
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                guardValue = 33;
            }
        }
        return mixed;
    }
}
