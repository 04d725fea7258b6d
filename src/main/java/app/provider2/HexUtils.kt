/*
 * Turns bytes into lowercase hex, two digits per byte.
 */
package app.provider2

/**
 * Helpers for hexadecimal strings.
 */
object HexUtils {
    val DIGITS = "0123456789abcdef".toCharArray()
    fun toHex(bytes: ByteArray): String =
        with(StringBuilder()) {
            bytes.forEach {
                // Masking before the unsigned shift keeps negative bytes in range, so byte -1
                // gives "ff".
                append(DIGITS[(it.toInt() and 0xF0) ushr 4])
                append(DIGITS[it.toInt() and 0x0F])
            }
            toString()
        }
}
