/*
 * Static helpers with no shared state: integer index arithmetic, XML attribute ordinals, Parcel
 * and Kotlin reflection wrappers, string and StringBuilder builders, security provider algorithm
 * registration, ASN.1 sequence grouping, and int-to-name switch tables. Some of them act on their
 * arguments, such as recycling a Parcel or registering algorithms on a provider.
 */
package app.camera;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.mlkit_vision_face.zzcq;
import com.google.android.gms.internal.mlkit_vision_face.zzcu;

import app.parse.XmlAttributes;
import app.result4.Result2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.jcajce.provider.config.ConfigurableProvider;
import org.xml.sax.Attributes;

public final class LayoutUtils {

    /**
     * Integer division truncates toward zero. For example, value 25, offset 5, step 10 and base 1
     * give 20 / 10 + 1 = 3, and value 29 also gives 3. A step of 0 throws ArithmeticException.
     */
    public static int mapIndex(int value, int offset, int step, int base) {
        return (value - offset) / step + base;
    }

    /**
     * Like centerStart, this returns mapIndex with the same arguments unchanged.
     */
    public static int centeredStart(int value, int offset, int step, int base) {
        return mapIndex(value, offset, step, base);
    }

    public static int centerStart(int value, int offset, int step, int base) {
        return mapIndex(value, offset, step, base);
    }

    public static int attributeOrdinal(Attributes input, int index) {
        return XmlAttributes.AttributeType.fromName(input.getLocalName(index)).ordinal();
    }

    /**
     * The binder is read before the parcel is recycled, so the caller must not use the parcel
     * after this returns.
     */
    public static IObjectWrapper readObjectWrapper(final Parcel input) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(input.readStrongBinder());
        input.recycle();
        return wrapper;
    }

    /**
     * Passes the mode into a new zzcq and returns whatever zzb yields from it.
     */
    public static zzcu buildFaceOptions(int faceDetectionMode) {
        final zzcq builder = new zzcq();
        builder.zza(faceDetectionMode);
        return builder.zzb();
    }

    /**
     * zzh.zzh receives the source's name, the channel and the list before the element is read, so
     * any exception it raises comes first.
     */
    public static Object get(zzbl source, int channel, List list, int index) {
        zzh.zzh(source.name(), channel, list);
        return list.get(index);
    }

    /**
     * Counts from the end, so index 1 returns the last element. Index 0, or any index above the
     * size, is out of range and throws.
     */
    public static Object getByIndex(ArrayList list, int index) {
        return list.get(list.size() - index);
    }

    /**
     * The StringBuilder(String) constructor throws on a null base, while the exception is appended
     * as its toString.
     */
    public static String concatenate(String base, Exception exception) {
        return new StringBuilder(base).append(exception).toString();
    }

    public static String concatenate(String base, String suffix) {
        return new StringBuilder(base).append(suffix).toString();
    }

    public static String createScopeId(String base, String suffix) {
        return concatenate(base, suffix);
    }

    /**
     * String concatenation with + writes "null" for a null argument instead of throwing.
     */
    public static String concatenate(String base, String middle, String suffix) {
        return base + middle + suffix;
    }

    public static StringBuilder initStringBuilder(String base) {
        return new StringBuilder().append(base);
    }

    /**
     * For example, ("w=", 5, "px") gives "w=5px".
     */
    public static StringBuilder initStringBuilder(String base, int value, String suffix) {
        return new StringBuilder(base).append(value).append(suffix);
    }

    /**
     * Appends type to builder and registers the builder's whole text as the algorithm key for
     * value. It then returns a new builder holding only base, while the passed builder keeps the
     * key.
     */
    public static StringBuilder appendAndRegister(StringBuilder builder, ASN1ObjectIdentifier type, ConfigurableProvider conf, String value, String base) {
        builder.append(type);
        conf.addAlgorithm(builder.toString(), value);
        return new StringBuilder().append(base);
    }

    /**
     * Registers value under suffix on the bouncycastle provider, not the spongycastle one imported
     * here, then starts a new builder from initial.
     */
    public static StringBuilder initSb(org.bouncycastle.jcajce.provider.config.ConfigurableProvider conf, String suffix, String value, String initial) {
        conf.addAlgorithm(suffix, value);
        return new StringBuilder(initial);
    }

    public static StringBuilder initStringBuilder(org.bouncycastle.jcajce.provider.config.ConfigurableProvider conf, String suffix, org.bouncycastle.asn1.ASN1ObjectIdentifier type, String value, String base) {
        conf.addAlgorithm(suffix, type, value);
        return new StringBuilder().append(base);
    }

    public static KProperty1 createPropertyHandle(Class clazz, String name, String duration, int index) {
        return Reflection.property1(new PropertyReference1Impl(clazz, name, duration, index));
    }

    /**
     * Adds the vector to the accumulator as one DERSequence and returns a fresh empty vector for
     * the next group.
     */
    public static ASN1EncodableVector addToVector(ASN1EncodableVector vector, ASN1EncodableVector accumulator) {
        accumulator.add(new DERSequence(vector));
        return new ASN1EncodableVector();
    }

    public static void addTo(StringBuilder sb, Result2 value, String constant, Result2 width, String page) {
        sb.append(value);
        sb.append(constant);
        sb.append(width);
        sb.append(page);
    }

    /**
     * Inputs other than 1 to 5 return the four-letter string "null", not a null reference.
     */
    public static String mapValue(int input) {
        switch (input) {
            case 1:
                return "ON";

            case 2:
                return "OFF";

            case 3:
                return "AUTO";

            case 4:
                return "RED_EYE";

            case 5:
                return "TORCH";
        }

        return "null";
    }

    /**
     * Any input other than 1 to 3 throws a NullPointerException, because throw null does.
     */
    public static String toTypeString(int input) {
        switch (input) {
            case 1:
                return "face";

            case 2:
                return "fingerprint";

            case 3:
                return "none";
        }
        throw null;
    }

    /**
     * Uses the same codes as mapValue, but returns lowercase names with "red-eye" hyphenated, and
     * unlisted inputs throw a NullPointerException.
     */
    public static String name(int input) {
        switch (input) {
            case 1:
                return "on";

            case 2:
                return "off";

            case 3:
                return "auto";

            case 4:
                return "red-eye";

            case 5:
                return "torch";
        }
        throw null;
    }

}
