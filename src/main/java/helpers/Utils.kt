/*
 * Static helpers with no shared state: index and mode checks, integer mixing of hashes, string
 * assembly, algorithm registration on configurable providers, an elliptic-curve field expression
 * and a logging pass-through. Several helpers append to a caller's StringBuilder and then read it
 * back, so whatever the builder already held becomes part of the result and the builder stays
 * changed.
 */
package helpers

import com.facebook.p_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdi
import com.google.android.gms.measurement.internal.zzfr
import java.io.IOException
import java.util.Collections
import kc0.ResponseCallback
import kotlin.reflect.KClass
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.spongycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.math.ec.ECFieldElement

object Utils {
    /**
     * ResponseCallback.ensureInitialized runs before p_2.k is read. Index 0 throws
     * NullPointerException; otherwise the result is index - 1 + offset, so index 3 with offset 10
     * gives 12.
     */
    @JvmStatic fun adjustIndex(index: Int): Int {
        ResponseCallback.ensureInitialized()
        val offset = p_2.k
        if (index == 0) throw NullPointerException()
        return index - 1 + offset
    }

    /**
     * Only 1 and 2 pass through unchanged; any other value, 0 included, throws
     * NullPointerException.
     */
    @JvmStatic fun normalizeMode(mode: Int): Int = if (mode == 1) 1 else if (mode == 2) 2 else throw NullPointerException()

    /**
     * zzdi.zzD is applied only to base; a, b and c are added as they are, and Int overflow wraps.
     */
    @JvmStatic fun combineHashes(base: Int, a: Int, b: Int, c: Int): Int = zzdi.zzD(base) + a + b + c

    /**
     * A string whose hashCode is 5, with a = 2 and b = 3, gives (5 + 2) * 3 = 21; overflow wraps
     * without error.
     */
    @JvmStatic fun hashStringMix(s: String, a: Int, b: Int): Int = (s.hashCode() + a) * b

    /**
     * contentHashCode depends on the byte values rather than on the array instance, so equal
     * contents give equal results.
     */
    @JvmStatic fun hashBytesMix(bytes: ByteArray, a: Int, b: Int): Int = (bytes.contentHashCode() + a) * b

    /**
     * Makes two writes: key maps to v1, then boxed v2 maps to v3. If key equals v2, the second
     * write replaces v1.
     */
    @JvmStatic fun putPair(map: HashMap<Int?, String>, key: Int?, v1: String, v2: Int, v3: String): Int? {
        map[key] = v1
        map[v2] = v3
        return v2
    }

    /**
     * StringBuilder(Int) treats a as the initial capacity, so a does not appear in the text: (16,
     * "x", 1, "y", 2) gives "x1y2".
     */
    @JvmStatic fun buildString5(a: Int, b: String, c: Int, d: String, e: Int): String =
        StringBuilder(a).append(b).append(c).append(d).append(e).toString()


    /**
     * The message is appended after whatever sb already holds, and a null message is appended as
     * the text null.
     */
    @JvmStatic fun appendMessage(ioe: IOException, sb: StringBuilder): String {
        sb.append(ioe.message)
        return sb.toString()
    }

    /**
     * Uses the runtime class's binary name, so a nested class shows with a $ separator.
     */
    @JvmStatic fun appendClassName(o: Any, prefix: String): String = prefix + o.javaClass.name

    /**
     * "key=value" with '=' and offset 1 gives "value". A missing character makes indexOf return
     * -1, so offset 1 then returns the whole string. A start index outside the string throws.
     */
    @JvmStatic fun substringAfterChar(s: String, ch: Int, offset: Int): String = s.substring(s.indexOf(ch.toChar()) + offset)

    /**
     * Here the String constructor is used, so a starts the text, unlike in buildString5.
     */
    @JvmStatic fun concatFive(a: String, b: Int, c: String, d: Int, e: String): String =
        StringBuilder(a).append(b).append(c).append(d).append(e).toString()

    @JvmStatic fun concatOid(a: String, oid: ASN1ObjectIdentifier, c: String): String =
        StringBuilder(a).append(oid).append(c).toString()

    /**
     * A builder holding "a" with true and 'x' becomes "atruex".
     */
    @JvmStatic fun appendBoolChar(sb: StringBuilder, first: Boolean, second: Char): String {
        sb.append(first)
        sb.append(second)
        return sb.toString()
    }

    @JvmStatic fun appendCipherClassName(p: CipherParameters, prefix: String): String =
        prefix + p.javaClass.name

    /**
     * The builder text, ending in mid, is registered as the value for alias. The returned builder
     * is new and holds only implBase.
     */
    @JvmStatic fun registerAlgorithm(
        sb: StringBuilder,
        mid: String,
        provider: ConfigurableProvider,
        alias: String,
        implBase: String
    ): StringBuilder {
        sb.append(mid)
        provider.addAlgorithm(alias, sb.toString())
        return StringBuilder().append(implBase)
    }

    /**
     * Here the builder text ending in the OID is the key and aliasTail is the value. This helper
     * takes the spongycastle provider type.
     */
    @JvmStatic fun registerOidAlgorithm(
        sb: StringBuilder,
        oid: ASN1ObjectIdentifier,
        provider: org.spongycastle.jcajce.provider.config.ConfigurableProvider,
        aliasTail: String,
        implName: String
    ): StringBuilder {
        sb.append(oid)
        provider.addAlgorithm(sb.toString(), aliasTail)
        return StringBuilder(implName)
    }

    /**
     * The map is copied before it is wrapped, so later changes to map do not show through, and
     * callers cannot change the returned view.
     */
    @JvmStatic fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> =
        Collections.unmodifiableMap(HashMap(map))

    @JvmStatic fun kotlinClassFor(
        scopeA: xu0.a_2,
        useA: String,
        paramsA: uu0.a_2,
        tagA: String,
        javaClass: Class<*>
    ): KClass<*> = javaClass.kotlin

    /**
     * Computes x² + addend + y in the field, adding in that order.
     */
    @JvmStatic fun computeSquareSum(x: ECFieldElement, addend: ECFieldElement, y: ECFieldElement): ECFieldElement {
        val sq = x.square()
        val sum = sq.add(addend)
        return sum.add(y)
    }

    /**
     * The result of f1.x_2.h(a) goes in before b; nothing is returned, so the caller reads sb.
     */
    @JvmStatic fun appendLong(a: Long, sb: StringBuilder, b: String) {
        sb.append(f1.x_2.h(a))
        sb.append(b)
    }

    @JvmStatic fun logMessage(logger: zzfr, message: String) {
        logger.zzay().zzj().zza(message)
    }

    /**
     * Builds the key the same way as registerOidAlgorithm, but with the bouncycastle types and
     * without returning a new builder.
     */
    @JvmStatic fun registerOid(
        sb: StringBuilder,
        oid: org.bouncycastle.asn1.ASN1ObjectIdentifier,
        provider: ConfigurableProvider,
        value: String
    ) {
        sb.append(oid)
        provider.addAlgorithm(sb.toString(), value)
    }

    /**
     * base 2, first 3, second 10 and third 4 give (10 - 6) * 4 = 16.
     */
    @JvmStatic fun scaledDifference(base: Int, first: Int, second: Int, third: Int): Int = (second - base * first) * third
}
