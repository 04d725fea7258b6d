/*
 * Adapts KeyStoreCipher to the storage library's StringCipher interface. Its Success results are
 * unwrapped to the string, and any Failure becomes null. A null input therefore looks the same to
 * callers as a failed operation.
 */
package sharedstorage

import android.content.Context
import app.result6.Result2 as CipherResult
import app.securestorage2.StringCipher as EncryptionCipher
import keystore.KeyStoreCipher

/**
 * Encrypts and decrypts strings with the key store cipher; failures give null.
 */
internal class StringCipher(context: Context): EncryptionCipher {

  /**
   * Each instance builds its own KeyStoreCipher from the given context.
   */
  private val cipher = KeyStoreCipher(context)

  /**
   * A null value returns null without calling the cipher.
   */
  override fun decrypt(value: String?): String? {
    return value?.let {
      when (val decrypted = cipher.decrypt(it)) {
        is CipherResult.Success -> decrypted.value
        is CipherResult.Failure -> null
      }
    }
  }

  /**
   * Mirrors decrypt: null input or Failure gives null.
   */
  override fun encrypt(value: String?): String? {
    return value?.let {
      when (val encrypted = cipher.encrypt(it)) {
        is CipherResult.Success -> encrypted.value
        is CipherResult.Failure -> null
      }
    }
  }
}
