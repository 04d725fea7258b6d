/*
 * Groups stateless static helpers: sp to px conversion and back driven by the density's font
 * scale, small integer and float formulas, StringBuilder append chains that return the finished
 * text, and registration of algorithm names on security providers. The instance side answers every
 * value request with a fixed ScalePair and reports the current time by delegating to another
 * class. Because no helper keeps state, they can be called in any order and from any caller.
 */
package androidx.activity

import collections.MapUtils
import com.google.android.gms.internal.mlkit_common.zzay
import com.google.android.gms.internal.places.zzaj
import com.dorrotro.android.client.asm.core.uaf.AntiHammering
import com.dorrotro.android.client.asm.sdk.IMatcher
import fontscale.FontScaler
import java.util.Arrays
import node.chain.LayoutResult
import node.chain.LayoutScope
import options.Configuration
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.asn1.ASN1TaggedObject
import org.spongycastle.jcajce.provider.config.ConfigurableProvider
import values.ScalePair
import values.ValueProvider
import values.ValueRequest
import velocity.Density
import velocity.FontScaleDensity
import velocity.TextUnit
import velocity.TextUnitKt
import velocity.TextUnitType

class CommonUtils : IMatcher.ITimeProvider, ValueProvider {

    companion object {
        // 4294967296L is the packed Sp unit type; scales from 1.03 upward use a converter when one exists.
        @JvmStatic
        fun Density.toPx(sp: Long): Float {
            // check throws IllegalStateException when the packed unit type is not Sp, so callers
            // must pass an Sp value.
            check(TextUnitType.matches(TextUnit.type(sp), 4294967296L)) { "Only Sp can convert to Px" }
            val fontScale = fontScale
            // Below 1.03 the scaling is linear: a fontScale of 1.0 with a 14sp value returns 14.0.
            // From 1.03 upward the converter is preferred, and plain multiplication is used only
            // when getFontScaleConverter returns null.
            if (fontScale >= 1.03f) {
                val converter = FontScaler.getFontScaleConverter(fontScale)
                return if (converter == null) {
                    fontScale * TextUnit.value(sp)
                } else {
                    converter.convertSpToDp(TextUnit.value(sp))
                }
            } else {
                return fontScale * TextUnit.value(sp)
            }
        }

        @JvmStatic
        fun FontScaleDensity.toSp(px: Float): Long {
            val fontScale = fontScale
            if (fontScale >= 1.03f) {
                val converter = FontScaler.getFontScaleConverter(fontScale)
                return TextUnitKt.pack(
                    converter?.convertDpToSp(px) ?: (px / fontScale),
                    4294967296L
                )
            } else {
                return TextUnitKt.pack(px / fontScale, 4294967296L)
            }
        }

        @JvmStatic
        fun isAllowedType(eventType: Int): Boolean {
            return when (eventType) {
                1, 2, 3 -> false
                4, 5 -> true
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun newDelegate(scope: LayoutScope, width: Int, height: Int, placement: Function1<*, *>): LayoutResult {
            // Passes width, height and placement straight through, with an empty map as the third
            // layout argument.
            return scope.layout(width, height, MapUtils.emptyMap(), placement)
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float, dx: Float): Float {
            return (start - stop) * fraction + dx
        }

        @JvmStatic
        fun scaleInt(src: Int, newMin: Int, srcRange: Int, newMax: Int): Int {
            return (src * newMin) / srcRange + newMax
        }

        @JvmStatic
        fun hashScaled(list: List<*>, currentLevel: Int, nodesAtNextLevel: Int): Int {
            return (list.hashCode() + currentLevel) * nodesAtNextLevel
        }

        @JvmStatic
        fun concatWithClass(prefix: String, type: Class<*>, suffix: String): String {
            return StringBuilder(prefix).append(type).append(suffix).toString()
        }

        @JvmStatic
        fun concatFive(part1: String, part2: String, part3: String, part4: String, part5: String): String {
            return StringBuilder(part1).append(part2).append(part3).append(part4).append(part5).toString()
        }

        @JvmStatic
        fun appendFloatChar(sb: StringBuilder, value: Float, ch: Char): String {
            sb.append(value)
            sb.append(ch)
            return sb.toString()
        }

        @JvmStatic
        fun appendIntChar(sb: StringBuilder, value: Int, ch: Char): String {
            sb.append(value)
            sb.append(ch)
            return sb.toString()
        }

        @JvmStatic
        fun appendFour(sb: StringBuilder, s1: String, s2: String, s3: String, s4: String): String {
            sb.append(s1)
            sb.append(s2)
            sb.append(s3)
            sb.append(s4)
            return sb.toString()
        }

        @JvmStatic
        fun appendMapChar(sb: StringBuilder, map: Map<*, *>, ch: Char): String {
            sb.append(map)
            sb.append(ch)
            return sb.toString()
        }

        @JvmStatic
        fun appendTagNo(tagObj: ASN1TaggedObject, sb: StringBuilder): String {
            sb.append(tagObj.tagNo)
            return sb.toString()
        }

        @JvmStatic
        fun formatArgs(args: Array<Any?>, limit: Int, format: String, tag: String): String {
            // Only the first limit entries of args reach String.format, padded with nulls when
            // limit exceeds args.size. A negative limit throws NegativeArraySizeException.
            return String.format(format, *Arrays.copyOf(args, limit) as Array<out Any?>)
        }

        @JvmStatic
        fun registerAlgorithm(sb: StringBuilder, appID: String, provider: ConfigurableProvider, microName: String, classToken: String): StringBuilder {
            sb.append(appID)
            provider.addAlgorithm(microName, sb.toString())
            return StringBuilder().append(classToken)
        }

        @JvmStatic
        fun toOid(oidString: String): ASN1ObjectIdentifier {
            // intern() returns a shared instance for equal identifiers; a malformed dotted string
            // makes the constructor throw IllegalArgumentException.
            return ASN1ObjectIdentifier(oidString).intern()
        }

        @JvmStatic
        fun buildConfig(deviceDataCollectionMode: Int, configurationBuilder: Configuration.Builder): Configuration {
            val optionsBuilder = zzay()
            optionsBuilder.zza(deviceDataCollectionMode)
            configurationBuilder.setOptions(optionsBuilder.zzb())
            return configurationBuilder.build()
        }

        @JvmStatic
        fun fail(value: Any?): Nothing {
            throw NullPointerException()
        }

        @JvmStatic
        fun appendAll(sb: StringBuilder, version: Int, suffixOne: String, app: String, platform: String) {
            sb.append(version)
            sb.append(suffixOne)
            sb.append(app)
            sb.append(platform)
        }

        @JvmStatic
        fun appendAndRegister(sb: StringBuilder, prefix: String, key: String, provider: org.bouncycastle.jcajce.provider.config.ConfigurableProvider, gcmSpec: String) {
            sb.append(prefix)
            sb.append(key)
            provider.addAlgorithm(gcmSpec, sb.toString())
        }

        @JvmStatic
        fun sumSizes(s: Int, i: Int, l: Int, f: Int): Int {
            return zzaj.zzt(s) + i + l + f
        }

        @JvmStatic
        fun computeIndex(startY: Int, y: Int, scaledSlop: Int, totalDragDistance: Int): Int {
            return (startY + y - scaledSlop) / totalDragDistance
        }
    }

    override fun getValue(request: ValueRequest): Any {
        // Ignores the request and builds a new ScalePair(0.75, 0.75) on every call.
        return ScalePair(0.75f, 0.75f)
    }

    override fun getCurrentTime(): Long {
        return AntiHammering.c()
    }
}
