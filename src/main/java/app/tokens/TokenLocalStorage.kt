package app.tokens

import android.content.Context
import hash.sha256Hex
import app.securestorage2.EncryptedPrefsStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tokenstore.TokenStorageConfig

class TokenLocalStorage(context: Context) : TokenStorageConfig {

    private val gson = Gson()

    private val storage: EncryptedPrefsStorage

    init {
        val userId = "com.rensatec.ethermobile.renvevel"
        val userIdHash = userId.sha256Hex().sha256Hex()
        // Falls back to the plain user id if the hash cannot be shortened
        val storeName = "com.rensatec.ethermobilesdk.meldaren.local.storage.internal.${runCatching { userIdHash.substring(0, 10) }.getOrDefault(userId)}"
        val cipher = TokenCipher(context)
        storage = EncryptedPrefsStorage(context, storeName, useKeyStore = true, stringCipher = cipher)
    }

    override suspend fun add(id: String, value: String) {
        // Entries are keyed by the SHA-256 hex of the id, so raw ids never appear as keys.
        storage.putString(id.sha256Hex(), value, async = true)
        // Read-modify-write of the id list is not atomic; concurrent add or delete calls can drop
        // an id.
        val set = ids()
        set.add(id)
        storage.putString("token.ids".sha256Hex(), gson.toJson(set), async = true)
    }

    override suspend fun get(id: String): String? = storage.getString(id.sha256Hex(), defValue = null, async = true)

    override suspend fun delete(id: String) {
        storage.remove(id.sha256Hex())
        val set = ids()
        set.remove(id)
        storage.putString("token.ids".sha256Hex(), gson.toJson(set), async = true)
    }

    /**
     * Goes through get, so the list key is hashed the same way as entries.
     */
    override suspend fun ids(): MutableSet<String> =
        get("token.ids").let {
            // A missing or empty entry parses to null, so the id set starts empty.
            gson.fromJson<MutableSet<String>>(it, object : TypeToken<MutableSet<String>>() {}.type) ?: mutableSetOf()
        }
}
