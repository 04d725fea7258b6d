package app.hash2

import app.result6.Result2
import codec.Base64Encoder
import codec.HexCase
import token.crypto2.Hasher

/** Returns the lowercase hex SHA-256 of this string, or the string itself when hashing fails. */
fun String.sha256Hex(): String {
    // Any exception from the digest is caught here, so hashing never throws out of this function.
    val result: Result2<ByteArray> = try {
        Result2.Success(Hasher.digest(this, "SHA-256"))
    } catch (e: Exception) {
        Result2.Failure(e)
    }
    val hash = result.valueOrNull()
    // A null encoding also falls back to returning the receiver unchanged.
    return if (hash != null) Base64Encoder.encode(hash, HexCase.LOWERCASE) ?: this
    else this
}

fun <T> Result2<T>.valueOrNull(): T? = when (this) {
    is Result2.Success -> value
    is Result2.Failure -> null
}
