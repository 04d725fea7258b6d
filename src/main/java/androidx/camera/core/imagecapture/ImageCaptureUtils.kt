package androidx.camera.core.imagecapture

import actions.BaseAction
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.google.android.gms.internal.mlkit_common.zzay
import com.google.android.gms.internal.mlkit_common.zzbc
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbm
import flags.FlagStore
import kotlin.jvm.internal.Intrinsics
import logging.Logger
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters
import org.bouncycastle.util.Arrays
import preferences.PreferencesDefinition
import app.result4.Result2
import java.util.Collections
import java.util.Locale

/**
 * Holds static helpers that take repeated call sequences out of their callers; the listener
 * callback only casts its value to Boolean? and keeps nothing.
 */
class ImageCaptureUtils : BaseAction.Listener {
    override fun onResult(value: Any?) {
        @Suppress("UNUSED_VARIABLE")
        val result = value as Boolean?
    }

    companion object {
        @JvmStatic
        fun cipherAlgorithmName(type: Int): String {
            // Codes 1 to 3 select AES and 4 to 6 select DESede; any other code throws
            // NullPointerException rather than returning a default.
            return when (type) {
                1, 2, 3 -> "AES"
                4, 5, 6 -> "DESede"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun cipherModeName(type: Int): String {
            // Codes 1, 2, 5 and 6 give ECB and 3, 4 give CBC, so code 4 is DESede/CBC/PKCS7Padding
            // when combined with the other two lookups.
            return when (type) {
                1, 2 -> "ECB"
                3, 4 -> "CBC"
                5, 6 -> "ECB"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun cipherPaddingName(type: Int): String {
            // Only codes 1 and 6 use NoPadding; keep these three tables aligned by code, because a
            // caller joins their results into one transformation string.
            return when (type) {
                1 -> "NoPadding"
                2, 3, 4, 5 -> "PKCS7Padding"
                6 -> "NoPadding"
                else -> throw NullPointerException()
            }
        }

        // Maps the 1-based codes 1, 2, 3 to 2, 0, 1.
        @JvmStatic
        fun toOrdinalCode(value: Int): Int {
            // Any code outside 1 to 3 throws NullPointerException.
            return when (value) {
                1 -> 2
                2 -> 0
                3 -> 1
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun mulAddMod(value: Int, addend: Int, factor: Int, modulus: Int): Int {
            // Addition happens before multiplication and the remainder is taken last, so overflow
            // of (value + addend) * factor wraps before the modulus; a negative product yields a
            // negative remainder. Example: (3 + 4) * 5 % 6 = 5.
            return (value + addend) * factor % modulus
        }

        @JvmStatic
        fun mixHash(other: Result2, offset: Int, factor: Int): Int {
            // Combines another object's hash into a running hash; the result may overflow and wrap
            // like any Int hash.
            return (other.hashCode() + offset) * factor
        }

        // Logs the message and returns the exception for the caller to throw.
        @JvmStatic
        fun throwError(logger: Logger, message: String?, description: String?): InvalidOperationException {
            // The message goes to the log while the description becomes the exception text, so the
            // two can differ.
            logger.error(message)
            return InvalidOperationException(description)
        }

        @JvmStatic
        fun createOptions(value: Int): zzbc {
            val builder = zzay()
            builder.zza(value)
            return builder.zzb()
        }

        @JvmStatic
        fun appendLong(prefix: String?, value: Long): String {
            // A null prefix makes StringBuilder(String) throw NullPointerException.
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun addAlgorithmAsDescription(builder: StringBuilder, list: List<*>?, value: Char): String {
            // The list is appended through its toString, so null appends "null".
            builder.append(list)
            builder.append(value)
            return builder.toString()
        }

        @JvmStatic
        fun addAlgorithmAsDescription(builder: StringBuilder, list: List<*>?, value: String?): String {
            builder.append(list)
            builder.append(value)
            return builder.toString()
        }

        @JvmStatic
        fun toLowerCaseWith(
            locale: Locale?,
            localeMessage: String?,
            value: String,
            targetLocale: Locale,
            resultMessage: String?
        ): String {
            // Only the locale is null-checked; targetLocale is used for lowercasing, so checking
            // one does not cover the other.
            Intrinsics.checkNotNullExpressionValue(locale, localeMessage)
            val result = value.lowercase(targetLocale)
            Intrinsics.checkNotNullExpressionValue(result, resultMessage)
            return result
        }

        @JvmStatic
        fun buildDescription(prefix: String?, definition: PreferencesDefinition?, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(definition).append(suffix)
        }

        // Registers the builder's text plus the identifier as an algorithm and starts a new builder.
        @JvmStatic
        fun addAlgorithm(
            builder: StringBuilder,
            identifier: ASN1ObjectIdentifier?,
            provider: ConfigurableProvider,
            className: String?,
            next: String?
        ): StringBuilder {
            // The builder is mutated before its text is registered, so the caller's builder ends
            // up containing the identifier too.
            builder.append(identifier)
            provider.addAlgorithm(builder.toString(), className)
            // Returns a fresh builder seeded with next, so the next registration starts from clean
            // text.
            return StringBuilder().append(next)
        }

        @JvmStatic
        fun putXmssParameters(
            height: Int,
            layers: Int,
            identifier: ASN1ObjectIdentifier?,
            map: HashMap<Any?, Any?>,
            key: Int?
        ) {
            map.put(key, XMSSMTParameters(height, layers, identifier))
        }

        @JvmStatic
        fun putAnnotationMapping(
            annotation: zzbm,
            map: HashMap<Any?, Any?>,
            value: zzbm?,
            source: HashMap<Any?, Any?>
        ) {
            // The key is the annotation type, not the annotation instance, so two annotations of
            // the same type share one entry.
            map.put((annotation as java.lang.annotation.Annotation).annotationType(), value)
            // The unmodifiable copy is built and discarded; source and map are not changed by this
            // step.
            Collections.unmodifiableMap(HashMap(source))
        }

        @JvmStatic
        fun addAlgorithm(
            builder: StringBuilder,
            prefix: String?,
            suffix: String?,
            provider: org.spongycastle.jcajce.provider.config.ConfigurableProvider,
            algorithm: String?
        ) {
            builder.append(prefix)
            builder.append(suffix)
            // Unlike the other overload, the concatenated text is the class name and algorithm is
            // the key.
            provider.addAlgorithm(algorithm, builder.toString())
        }

        @JvmStatic
        fun getFlag(flags: FlagStore.Values, index: Int, message: String?): Boolean {
            // The check throws with message if the flag value is null, so a Boolean is always
            // returned.
            val value = flags.get(index)
            Intrinsics.checkNotNullExpressionValue(value, message)
            return value
        }

        @JvmStatic
        fun cloneOctets(sequence: ASN1Sequence, index: Int): ByteArray? {
            // Returns a copy so callers cannot change the octets held by the sequence.
            return Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(index)).octets)
        }

        @JvmStatic
        fun forceModeName(mode: Int): String {
            // Unknown modes yield the string "null", not a null reference.
            return when (mode) {
                1 -> "FORCE_ON"
                2 -> "FORCE_OFF"
                3 -> "FORCE_AUTO"
                else -> "null"
            }
        }
    }
}
