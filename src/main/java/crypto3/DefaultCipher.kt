/*
 * Implements StringCipher on top of a KeyStoreCipher built from the given Context, passing each
 * cipher result through unwrapOrLog.
 */
package crypto3

import android.content.Context
import app.securestorage2.StringCipher
import keystore.KeyStoreCipher
import storage.localstorage.unwrapOrLog

class DefaultCipher(context: Context) : StringCipher {
    val cipher = KeyStoreCipher(context)

    override fun decrypt(encrypted: String?): String? {
        // A null input returns null without calling the cipher.
        return encrypted?.let {
            unwrapOrLog(cipher.decrypt(it))
        }
    }

    override fun encrypt(raw: String?): String? {
        return raw?.let { unwrapOrLog(cipher.encrypt(it)) }
    }
}
