package user.storage

import analytics.Tracker
import app.documents.usecase.NetworkWorkerKoinComponent
import app.launcher2.IntentLauncher
import app.params.ParamFilter
import app.opendocument.UriExporter
import com.rensatec.showinfo.velroto.modal.NativeListModalConfiguration
import core.dispatchers.AnalyticsDispatchers
import kotlin.math.ceil
import org.koin.core.module.Module
import kotlin.math.floor
import kotlin.math.sign

/**
 * The members of the merged NativeListModalHelper that compile: the native list modal's parameter
 * filter, the app's shared collaborators that the start sets for the plugins' commands, and the
 * packing helpers; the rest (the module holder, the size centring on library internals) stands in
 * NativeListModalHelper.2.kt, which stays on the excluded list.
 */
internal open class NativeListModalHelper : ParamFilter<NativeListModalConfiguration> {

    /**
     * Accepts only a configuration whose values list is both non-null and non-empty.
     */
    override fun accept(params: NativeListModalConfiguration): Boolean {
        val values = params.values
        return !(values == null || values.isEmpty())
    }

    companion object {
        @JvmField
        var tracker: Tracker? = null

        /** The in-app browser screen's Koin module, loaded by the first such screen and unloaded by it. */
        @JvmField
        var webViewModule: Module? = null

        lateinit var intentLauncher: IntentLauncher

        lateinit var uriExporter: UriExporter

        lateinit var analyticsDispatchers: AnalyticsDispatchers

        lateinit var networkWorkerKoinComponent: NetworkWorkerKoinComponent

        /** Packs two floats into one long, the first in the high 32 bits. */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // The mask keeps the sign extension of the low float's bits from overwriting the high
            // 32 bits.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Orders packed values: a non-zero low half sorts first,
         * otherwise the floats in the high halves are compared.
         */
        @JvmStatic
        fun comparePacked(first: Long, second: Long): Int {
            // The low half counts as set when any of its 32 bits is non-zero, including the raw
            // bits of -0.0f.
            val firstFlag = (first and 0xffffffffL).toInt() != 0
            val secondFlag = (second and 0xffffffffL).toInt() != 0
            if (firstFlag != secondFlag) {
                return if (firstFlag) -1 else 1
            }
            // sign of the difference gives -1, 0 or 1, and a NaN difference becomes 0 after toInt.
            return sign(Float.fromBits((first shr 32).toInt()) - Float.fromBits((second shr 32).toInt())).toInt()
        }

        /** Rounds away from zero and negates the result. */
        @JvmStatic
        fun negatedRoundAwayFromZero(value: Float): Int {
            // For example, 2.3 becomes -3 and -2.3 becomes 3.
            return (if (value >= 0.0f) ceil(value) else floor(value)).toInt() * -1
        }

        /** Maps a 6-bit value to its URL-safe Base64 character without branching. */
        @JvmStatic
        fun encodeBase64UrlChar(value: Int): Byte {
            // Ranges 0-25, 26-51 and 52-61 map to letters and digits; each flag is 0 or 1, so only
            // one select adds a non-zero term.
            val isUpper = lessThan(value, 26)
            val isLower = greaterThan(value, 25) and lessThan(value, 52)
            val isDigit = greaterThan(value, 51) and lessThan(value, 62)
            val isDash = equalTo(value, 62)
            val isUnderscore = equalTo(value, 63)
            // Offsets: 0 + 65 is 'A', 26 + 71 is 'a', and 52 - 4 is '0'.
            val letters = select(isUpper, value + 65, 0) or select(isLower, value + 71, 0)
            return (select(isDigit, value - 4, 0) or letters or select(isDash, 45, 0) or select(isUnderscore, 95, 0)).toByte()
        }

        /** Returns 1 if both values are equal, else 0. */
        @JvmStatic
        fun equalTo(first: Int, second: Int): Int {
            val diff = first xor second
            // diff - 1 has its top bit set only when diff is 0; Int shifted right by 63 uses 31,
            // so this relies on the sign bit.
            return (diff.inv() and (diff - 1)) ushr 63
        }

        /** Returns 1 if [value] is greater than [bound], else 0. */
        @JvmStatic
        fun greaterThan(value: Int, bound: Int): Int {
            // Computed in Long, so bound minus value cannot overflow; the sign bit is 1 only when
            // value exceeds bound.
            return ((bound.toLong() - value) ushr 63).toInt()
        }

        /** Returns 1 if [value] is less than [bound], else 0. */
        @JvmStatic
        fun lessThan(value: Int, bound: Int): Int {
            return ((value.toLong() - bound) ushr 63).toInt()
        }

        /** Returns [value] if [flag] is 1, [otherwise] if it is 0. */
        @JvmStatic
        fun select(flag: Int, value: Int, otherwise: Int): Int {
            // With flag 1 the mask is 0 and value comes out; with flag 0 the mask is all ones, and
            // the xor gives otherwise.
            return ((flag - 1) and (otherwise xor value)) xor value
        }
    }
}
