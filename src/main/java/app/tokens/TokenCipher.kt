/*
 * Adapts a keystore-backed cipher to the StringCipher interface, returning null for null input
 * without calling the cipher and unwrapping each result with valueOrNull.
 */
package app.tokens

import android.content.Context
import app.hash2.valueOrNull
import app.securestorage2.StringCipher
import keystore.KeyStoreCipher

internal class TokenCipher(context: Context) : StringCipher {

    private val cipher = KeyStoreCipher(context)

    override fun decrypt(text: String?): String? = text?.let {
        cipher.decrypt(it).valueOrNull()
    }

    override fun encrypt(text: String?): String? = text?.let {
        cipher.encrypt(it).valueOrNull()
    }
}
