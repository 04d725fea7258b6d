/*
 * Converts between byte arrays and text in three forms: Base64 (standard and URL-safe alphabets),
 * hex in either letter case, and a string with one char per byte. Each Base64 function picks
 * java.util.Base64 from API 26 on and android.util.Base64 with NO_WRAP below that, so neither path
 * adds line breaks. The hex functions take a HexCase, and its character table drives both encoding
 * and decoding. The Base64Encoder object adds no logic of its own and forwards its overloads and
 * aliases to these top-level functions.
 */
package codec

import android.os.Build
import java.util.Base64

/**
 * Each digit sits at the index equal to its value, so for example 'A' is at index 10 and encodes
 * the nibble 10.
 */
internal val upperHexDigits = "0123456789ABCDEF".toCharArray()

internal val lowerHexDigits = "0123456789abcdef".toCharArray()

/**
 * Uses the standard Base64 alphabet on both branches.
 */
internal fun decodeBase64(base64Input: String): ByteArray {
    val decoded: ByteArray
    // java.util.Base64 is only available from API 26 (O), which is why older devices fall back to
    // android.util.Base64.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        decoded = Base64.getDecoder().decode(base64Input)
    } else {
        decoded = android.util.Base64.decode(base64Input, android.util.Base64.NO_WRAP)
    }

    return decoded
}

/**
 * Reads the input two characters at a time, so it expects an even length. It looks each character
 * up only in the chosen case's table. As an example, "1F" with UPPERCASE gives 1 shl 4 or 15 = 31,
 * stored at result[0] because i shr 1 turns the character index into the byte index.
 */
internal fun decodeHex(hexInput: String, hexadecimalCharacters: HexCase): ByteArray {
    return ByteArray(hexInput.length / 2).also { result ->
        for (i in hexInput.indices step 2) {
            result[i shr 1] = ((hexadecimalCharacters.characters.indexOf(hexInput[i]) shl 4 or
                    hexadecimalCharacters.characters.indexOf(hexInput[i + 1]))).toByte()
        }
    }
}

/**
 * Standard alphabet with '=' padding. NO_WRAP keeps the older path free of line breaks, matching
 * the java.util encoder.
 */
internal fun encodeBase64(data: ByteArray): String {
    val encoded: String
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        encoded = Base64.getEncoder().encodeToString(data)
    } else {
        encoded = android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP)
    }

    return encoded
}

/**
 * URL-safe alphabet, which uses '-' and '_' in place of '+' and '/'. Padding is kept on both
 * paths.
 */
internal fun encodeBase64Url(data: ByteArray): String {
    val encoded: String
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        encoded = Base64.getUrlEncoder().encodeToString(data)
    } else {
        encoded = android.util.Base64.encodeToString(data, android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
    }

    return encoded
}

/**
 * Writes two digits per byte, high nibble first. Byte.toInt sign-extends, so the masks keep each
 * index in 0..15: for byte -1, (0xFFFFFFFF and 0xF0) ushr 4 = 15 and 0xFFFFFFFF and 0x0F = 15,
 * giving "FF".
 */
internal fun encodeHex(bytes: ByteArray, hexadecimalCharacters: HexCase): String {
    return buildString {
        bytes.forEach {
            append(hexadecimalCharacters.characters[(it.toInt() and 0xF0) ushr 4])
            append(hexadecimalCharacters.characters[it.toInt() and 0x0F])
        }
    }
}

/**
 * Maps each byte to the char with its signed int value. Bytes 0..127 keep their code, while a
 * negative byte such as -1 becomes the char U+FFFF.
 */
internal fun bytesToString(bytes: ByteArray): String {
    return buildString {
        bytes.forEach { byte ->
            append(byte.toInt().toChar())
        }
    }
}

/**
 * The encodings above under one name, as callers reach them: Base64 by default, hex when a case
 * is given.
 */
internal object Base64Encoder {
    /** The upper-case hex digits. */
    @JvmField val HEX_CHARS = HexCase.UPPERCASE.characters
    /**
     * With no case given, decode and encode mean Base64.
     */
    @JvmStatic fun decode(source: String): ByteArray = codec.decodeBase64(source)
    @JvmStatic fun decode(source: String, sourceCase: HexCase): ByteArray = codec.decodeHex(source, sourceCase)
    @JvmStatic fun encode(bytes: ByteArray): String = codec.encodeBase64(bytes)
    @JvmStatic fun encode(bytes: ByteArray, targetCase: HexCase): String = codec.encodeHex(bytes, targetCase)
    /**
     * The remaining members are named aliases of the same five conversions.
     */
    @JvmStatic fun decodeBase64(source: String): ByteArray = codec.decodeBase64(source)
    @JvmStatic fun encodeBase64(bytes: ByteArray): String = codec.encodeBase64(bytes)
    @JvmStatic fun encodeBase64UrlSafe(bytes: ByteArray): String = codec.encodeBase64Url(bytes)
    @JvmStatic fun decodeHex(source: String, sourceCase: HexCase): ByteArray = codec.decodeHex(source, sourceCase)
    @JvmStatic fun encodeHex(bytes: ByteArray, targetCase: HexCase): String = codec.encodeHex(bytes, targetCase)
    @JvmStatic fun hexToBytes(source: String, sourceCase: HexCase): ByteArray = codec.decodeHex(source, sourceCase)
    @JvmStatic fun toHex(bytes: ByteArray, targetCase: HexCase): String = codec.encodeHex(bytes, targetCase)
    @JvmStatic fun bytesToString(bytes: ByteArray): String = codec.bytesToString(bytes)
}
