/*
 * Small stateless helpers: byte arrays to colon-separated hex, SDK level checks, parsing bracketed
 * id lists, decimal rounding and turning elapsed-realtime stamps into wall-clock time.
 */
package activity.events

import android.os.Build
import android.os.SystemClock
import kotlin.math.pow

object GeneralUtils {

    fun toHexString(bytes: ByteArray): String {
        val stringBuilder = StringBuilder()
        if (bytes.isEmpty()) {
            return ""
        }
        for (byte in bytes) {
            // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A and -1 give
            // "0A:FF" once the trailing colon is deleted.
            stringBuilder.append(String.format("%02X:", byte))
        }
        stringBuilder.deleteCharAt(stringBuilder.length - 1)
        return stringBuilder.toString()
    }

    fun isSdkAtLeast(sdkMarker: Int): Boolean {
        return Build.VERSION.SDK_INT >= sdkMarker
    }

    fun parseGenreIds(genreIdString: String): ArrayList<String> {
        var genreIds = ArrayList<String>()
        val tempInput = genreIdString.removeSurrounding("[", "]")
        if (tempInput.isNotEmpty()) {
            genreIds = ArrayList(tempInput.split(",").map { it.trim() })
        }
        return genreIds
    }

    fun roundTo(value: Double, decimalPlaces: Int): Double {
        val multiplier = 10.0.pow(decimalPlaces)
        // For roundTo(3.14159, 2) the value is scaled to 314.159, rounded to 314 and divided back
        // to 3.14.
        return Math.round(value * multiplier) / multiplier
    }

    // Converts an elapsed-realtime timestamp in nanoseconds to wall-clock milliseconds
    fun toWallClockMillis(elapsedRealtimeNanos: Long): Long {
        return System.currentTimeMillis() + (elapsedRealtimeNanos / 1000000L) - SystemClock.elapsedRealtime()
    }
}
