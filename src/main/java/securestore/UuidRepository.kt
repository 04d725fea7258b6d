/*
 * Exposes EncryptedStore as a SessionStore, passing delete, load and save straight through.
 * Construction reads the "UuidType" preferences and then builds the store, which runs the key
 * derivation.
 */
package securestore

import android.content.Context
import sessionstore.SessionStore

class UuidRepository(
    context: Context
) : SessionStore {
    private val store: EncryptedStore

    init {
        val prefManager = context.getSharedPreferences("UuidType", Context.MODE_PRIVATE)

        // Stored checksum and type are read but not acted upon
        val prevCRC = prefManager.run {
            if (contains("CRC")) {
                getString("CRC", "unknown") ?: "notExist"
            } else {
                "notExist"
            }
        }

        if(prefManager.contains("CRC")) {
            prefManager.getInt("Type", -10)
        }

        store = EncryptedStore(context)
    }

  override suspend fun delete(key: String) {
    store.deleteToken(key)
  }

  override suspend fun load(key: String): String? {
    return store.readTokenJson(key)
  }

  override suspend fun save(key: String, value: String) {
    store.writeTokenJson(key, value)
  }

  /**
   * Clears the store's file directly, so the "v" entry goes too; unlike the other members, this is
   * not suspend.
   */
  override fun reset() {
    store.prefs.edit().clear().apply()
  }
}
