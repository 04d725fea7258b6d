/*
 * Stores token JSON in a private SharedPreferences file, encrypting both the key and the value of
 * each entry with CryptoUtil. The AES key is derived once at construction, with the package name
 * as password and deviceId as salt. Every read decrypts all entries except "v" into a map and then
 * looks up the plaintext key. Deletion walks the raw entries instead and matches either the stored
 * ciphertext or its decryption.
 */
package securestore

import android.content.Context
import android.content.SharedPreferences
import codec.Base64Encoder
import com.rensatec.ethermobilesdk.renvevel.RenveVelError
import renvevel.internal.logAndThrow
import tokenstorage.TokenStorageConfig

class EncryptedStore(
  context: Context
) : TokenStorageConfig {

  /**
   * Public so that a whole-file clear is possible. Every key except "v" must be ciphertext under
   * keyBytes, because decryptedEntries decrypts every one of them.
   */
  val prefs: SharedPreferences =
    context.getSharedPreferences("STORE_PREFS", Context.MODE_PRIVATE)

  private val keyBytes: ByteArray

  init {
    val uniqueId = CryptoUtil.deviceId(context)
    val packageName = context.packageName
    // An empty package name would be an empty password, so it is reported through logAndThrow
    // before derivation.
    if (packageName.toCharArray().isEmpty()) {
      logAndThrow(RenveVelError.PackageNameEmpty(), null)
    }
    // Any Throwable from the SHA1 variant falls back to the "PBKDF2WithHmacSHA1And8BIT" name. The
    // fallback is not caught, so a second failure escapes the constructor.
    keyBytes = try {
      val derivedKey = CryptoUtil.deriveKey(packageName.toCharArray(), uniqueId.toByteArray(), "PBKDF2WithHmacSHA1")
      Base64Encoder.decodeBase64(Base64Encoder.encodeBase64(derivedKey.encoded))
    } catch (exception: Throwable) {
      val derivedKey = CryptoUtil.deriveKey(packageName.toCharArray(), uniqueId.toByteArray(), "PBKDF2WithHmacSHA1And8BIT")
      Base64Encoder.decodeBase64(Base64Encoder.encodeBase64(derivedKey.encoded))
    }
  }

  /**
   * "key" and "repoId" are compared after decryption, so they are hidden as plaintext names, not
   * as stored ciphertext.
   */
  override suspend fun listTokenIds(): Set<String> {
    val entriesMap: MutableMap<String, String> = decryptedEntries()
    val keys: MutableSet<String> = entriesMap.keys.toMutableSet()
    keys.removeAll(reservedKeys)
    return keys
  }

  /**
   * Each lookup decrypts the entire file, so its cost grows with the number of entries.
   */
  override suspend fun readTokenJson(key: String): String? {
    val entriesMap: MutableMap<String, String> = decryptedEntries()
    return entriesMap[key]
  }

  /**
   * Only the first matching entry is removed. A key that fails to decrypt throws and stops the
   * search.
   */
  override suspend fun deleteToken(key: String) {
    val allEntries = prefs.all.filter { (allowed) ->
      allowed !in versionKeys
    }
    for ((encryptedEntryKey) in allEntries) {
      if (key == encryptedEntryKey || key == CryptoUtil.decrypt(encryptedEntryKey, keyBytes)) {
        prefs.edit().remove(encryptedEntryKey).apply()
        break
      }
    }
  }

  /**
   * apply() writes asynchronously; the in-memory prefs see the entry at once.
   */
  override suspend fun writeTokenJson(key: String, value: String) {
    prefs.edit().putString(
      CryptoUtil.encrypt(key, keyBytes),
      CryptoUtil.encrypt(value, keyBytes)
    ).apply()
  }

  /**
   * Every non-"v" value must be a String, or the cast throws. When two entries decrypt to the same
   * key, the later one overwrites the earlier in the map.
   */
  private fun decryptedEntries(): MutableMap<String, String> = buildMap {
    val allEntries = prefs.all.filter { (allowed) ->
      allowed !in versionKeys
    }
    for ((key, value) in allEntries) {
      put(
        CryptoUtil.decrypt(key, keyBytes),
        CryptoUtil.decrypt(value as String, keyBytes)
      )
    }
  }.toMutableMap()

  /**
   * versionKeys are never decrypted; reservedKeys are decrypted but left out of listTokenIds.
   */
  private companion object {
    private val versionKeys = setOf("v")
    private val reservedKeys = setOf("key", "repoId")
  }
}
