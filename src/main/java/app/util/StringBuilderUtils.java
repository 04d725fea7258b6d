/*
 * Static helpers for building strings, mapping small integer codes, and setting up maps and lists.
 * Several helpers append to a StringBuilder the caller passes in, which stays changed, and then
 * return its whole content, so earlier text appears in the result. Others start a new builder.
 * Four switch tables throw NullPointerException through throw null for codes outside their range,
 * while invokeAndGetMode returns the text "null" instead. The remaining methods do arithmetic or
 * pass values to library classes.
 */
package app.util;

import com.google.android.gms.internal.measurement.zzje;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbi;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbm;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.jcajce.provider.config.ConfigurableProvider;

import values.LongValue;

public final class StringBuilderUtils {

    /**
     * Appends the exception's string form to the builder.
     *
     * @return the builder's contents.
     */
    public static String appendException(final Exception exoJobWorkItem, final StringBuilder stringBuilder) {
        // The builder is changed in place, so the result also contains whatever the builder held
        // before.
        String text = (stringBuilder.append(exoJobWorkItem.toString())).toString();
        return text;
    }

    /**
     * Maps a value from 1 to 4 to a limit. Throws on any other value.
     *
     * @return an integer.
     */
    public static int getLimit(int value) {
        // For example, 3 maps to 62 and 1 maps to 0.
        return switch (value) {
            case 1 -> 0;
            case 2 -> 25;
            case 3 -> 62;
            case 4 -> 100;
            // throw null raises a NullPointerException, so inputs such as 0 or 5 fail that way.
            default -> throw null; // Should not reach here
        };
    }

    public static int computeOffset(final int intensity, final int renderMatrix, final int contentCaptureWrapper) {
        // Adds both ints to the value zzje.zzA returns for intensity. int addition wraps silently
        // on overflow.
        return zzje.zzA(intensity) + renderMatrix + contentCaptureWrapper;
    }

    /**
     * Returns a mode from 1 to 4 unchanged; throws on any other value.
     */
    public static int normalizeMode(final int mode) {
        return switch (mode) {
            case 1 -> 1;
            case 2 -> 2;
            case 3 -> 3;
            case 4 -> 4;
            // As in getLimit, any other mode raises a NullPointerException.
            default -> throw null; // Should not reach here
        };
    }

    /**
     * Returns the number reduced modulo the given modulus, as an int.
     */
    public static int modToInt(long modulus, BigInteger number) {
        // BigInteger.mod always gives a non-negative result and throws ArithmeticException when
        // the modulus is zero or negative. For example, modulus 7 and number -3 give 4. intValue
        // keeps only the low 32 bits.
        return number.mod(BigInteger.valueOf(modulus)).intValue();
    }

    // Multiplies the wrapped long value by the given factor.
    public static long multiplyMod(long val1, long val2) {
        // The product is a plain long multiplication that wraps on overflow. It is passed through
        // constructor_impl again afterwards.
        return LongValue.constructor_impl(LongValue.constructor_impl(val1) * val2);
    }

    /**
     * Builds a zzbm holding the given value.
     */
    public static zzbm buildWithValue(int value) {
        // A fresh builder is used on each call. zza receives the value before zzb produces the
        // returned zzbm.
        zzbi builder = new zzbi();
        builder.zza(value);
        return builder.zzb();
    }

    public static String appendHex(int contentCaptureSessionHelper, StringBuilder stringBuilder) {
        // Integer.toHexString treats the int as unsigned, so 255 appends "ff" and -1 appends
        // "ffffffff". The caller's builder keeps the appended text.
        String text = (stringBuilder.append(Integer.toHexString(contentCaptureSessionHelper))).toString();
        return text;
    }

    public static String doMock(
            final String exoJobWorkItem,
            final int number,
            final String suffix) {
        // For example, "id", 7 and "x" give "id7x". A null first argument makes the StringBuilder
        // constructor throw NullPointerException, while a null suffix is appended as "null".
        Object o = new StringBuilder(exoJobWorkItem).append(number).append(suffix);
        String result = o.toString();
        return result;
    }

    public static String concat(final String apduResponse, final String second) {
        // String concatenation turns a null operand into "null", so concat(null, "a") returns
        // "nulla".
        return apduResponse + second;
    }

    public static String appendOid(final String exoJobWorkItem, final ASN1ObjectIdentifier notificationId) {
        // The identifier is appended through its toString, its dotted form, so "oid=" plus 1.2.3
        // gives "oid=1.2.3".
        StringBuilder builder = new StringBuilder(exoJobWorkItem);
        Object o = builder.append(notificationId);
        String result = o.toString();
        return result;
    }

    /**
     * The three strings are appended in order to the caller's builder, which keeps them. The
     * returned text includes anything the builder held earlier.
     */
    public static String appendAll(final StringBuilder exoJobWorkItem, final String first, final String dismissRequest, final String third) {
        exoJobWorkItem.append(first);
        exoJobWorkItem.append(dismissRequest);
        exoJobWorkItem.append(third);
        String string = exoJobWorkItem.toString();
        return string;
    }

    /**
     * append(boolean) writes "true" or "false", so false followed by ";" adds "false;".
     */
    public static String appendBool(final StringBuilder stringBuilder, final boolean errorCb, final String newFd) {
        stringBuilder.append(errorCb);
        stringBuilder.append(newFd);
        String valueOf = stringBuilder.toString();
        return valueOf;
    }

    public static StringBuilder buildString(
            final String apduResponse,
            final int cachedItems,
            final String middle,
            final int min,
            final String suffix) {
        // Returns the new builder itself, so callers can keep appending. For example, "w=", 3,
        // ",h=", 4 and "" produce "w=3,h=4".
        StringBuilder builder = new StringBuilder(apduResponse);
        Object o = builder.append(cachedItems).append(middle).append(min).append(suffix);
        return (StringBuilder) o;
    }

    public static StringBuilder registerAlgorithm(
            final StringBuilder builder,
            final String first,
            final String second,
            final ConfigurableProvider paramConfigurableProvider,
            final String algorithmKey) {
        // The caller's builder keeps first and second appended to it. Its whole content is
        // registered under algorithmKey, and a separate empty builder is returned, not the one
        // passed in.
        StringBuilder appended = builder.append(first);
        String value = appended.append(second).toString();
        paramConfigurableProvider.addAlgorithm(algorithmKey, value);
        return new StringBuilder();
    }

    public static ArrayList putAndCreateList(
            final int arraysAndObjects,
            final HashMap map,
            final ArrayList list,
            final int exoJobWorkItem,
            final String refArray) {
        // list replaces any earlier entry under the boxed key. The returned list is new, with
        // initial capacity exoJobWorkItem, and holds only refArray. A negative capacity makes
        // ArrayList throw IllegalArgumentException.
        Integer key = Integer.valueOf(arraysAndObjects);
        map.put(key, list);
        ArrayList o = new ArrayList(exoJobWorkItem);
        o.add(refArray);
        return o;
    }

    public static void putPair(
            final int firstValue,
            final HashMap exoJobMap,
            final String firstKey,
            final int refObj,
            final String refName) {
        // The two puts are separate, so if firstKey equals refName, refObj overwrites firstValue.
        exoJobMap.put(firstKey, Integer.valueOf(firstValue));
        exoJobMap.put(refName, Integer.valueOf(refObj));
    }

    public static void appendFour(
            final StringBuilder elemBuilder, final String str, final String second, final String third, final String fourth) {
        // Changes the caller's builder in place and returns nothing.
        elemBuilder.append(str)
                .append(second)
                .append(third)
                .append(fourth);
    }

    public static String invokeAndGetMode(final int escapedMask) {
        // Codes 1 to 7 map to upper-case names. Any other code yields the four-letter text "null",
        // not a null reference.
        return switch (escapedMask) {
            case 1 -> "CONTINUOUS_PICTURE";
            case 2 -> "CONTINUOUS_VIDEO";
            case 3 -> "AUTO";
            case 4 -> "EDOF";
            case 5 -> "FIXED";
            case 6 -> "INFINITY";
            case 7 -> "MACRO";
            default -> "null";
        };
    }

    public static String getFocusModeName(final int trayId) {
        // Uses the same 1 to 7 order as invokeAndGetMode but returns lower-case hyphenated names,
        // and other codes throw NullPointerException instead.
        return switch (trayId) {
            case 1 -> "continuous-picture";
            case 2 -> "continuous-video";
            case 3 -> "auto";
            case 4 -> "edof";
            case 5 -> "fixed";
            case 6 -> "infinity";
            case 7 -> "macro";
            default -> throw null;
        };
    }

    public static String getTypeName(final int value) {
        // For example, 2 gives "open_graph". Values outside 1 to 3 throw NullPointerException
        // through throw null.
        return switch (value) {
            case 1 -> "unknown";
            case 2 -> "open_graph";
            case 3 -> "page";
            default -> throw null;
        };
    }
}
