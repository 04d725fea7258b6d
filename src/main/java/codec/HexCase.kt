/*
 * Chooses the digit table for hex conversion, and decoding only recognises that case's digits.
 */
package codec

internal enum class HexCase(
    val characters: CharArray
){
    UPPERCASE(upperHexDigits),
    LOWERCASE(lowerHexDigits)
}
