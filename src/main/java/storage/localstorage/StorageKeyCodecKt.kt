package storage.localstorage

import kotlin.text.removePrefix
import kotlin.text.startsWith

private const val KEY = "wfmpybsof"

private const val KEY_PREFIX = "__private_key_local_storage_"

fun String.decodeStorageKey(): String {
    // Keys without the prefix are rejected rather than decoded.
    if (!startsWith(KEY_PREFIX)) throw IllegalArgumentException()
    // Decoding subtracts the same key character that encoding added at each index, so decode
    // reverses encode.
    return removePrefix(KEY_PREFIX).mapIndexed { index, char ->
        (char - KEY[index % KEY.length]).toChar()
    }.joinToString("")
}

fun String.encodeStorageKey(): String {
    // Each character is shifted by the key character at its index, with the key repeating every
    // KEY.length characters.
    val encoded = mapIndexed { index, c ->
        (KEY[index % KEY.length].code + c.code).toChar()
    }

    return KEY_PREFIX + encoded.joinToString("")
}

/** The call form that the stores use: [key]'s stored form. */
@JvmName("encodeKey")
fun encodeStorageKey(key: String): String = key.encodeStorageKey()

/** The call form that the stores use: the key of a stored form; a key without the prefix throws. */
@JvmName("decodeKey")
fun decodeStorageKey(key: String): String = key.decodeStorageKey()
