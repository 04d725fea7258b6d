/*
 * Stores token JSON strings in an encrypted preferences store, keyed by the SHA-256 hex of each
 * token id, and keeps a JSON set of known ids under the hashed "token.ids" key. Writes and deletes
 * change the value first, then rewrite that id set after reading it through listTokenIds.
 */
package app.tokens

import android.content.Context
import app.hash2.sha256Hex
import app.securestorage2.EncryptedPrefsStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tokenstorage.TokenStorageConfig

class TokenLocalStorage(context: Context) : TokenStorageConfig {

    private val gson = Gson()

    private val storage: EncryptedPrefsStorage

    init {
        val userId = "com.rensatec.ethermobile.renvevel"
        // The id is fixed, so the hashed suffix is the same on every launch and the same store is
        // reopened.
        val userIdHash = userId.sha256Hex().sha256Hex()
        // Falls back to the plain user id if the hash cannot be shortened
        val storeName = "com.rensatec.ethermobilesdk.meldaren.local.storage.internal.${runCatching { userIdHash.substring(0, 10) }.getOrDefault(userId)}"
        val cipher = TokenCipher(context)
        storage = EncryptedPrefsStorage(context, storeName, clearOnFirstBoot = true, cipher = cipher)
    }

    override suspend fun writeTokenJson(id: String, value: String) {
        storage.putString(id.sha256Hex(), value, commit = false)
        val set = listTokenIds()
        set.add(id)
        storage.putString("token.ids".sha256Hex(), gson.toJson(set), commit = false)
    }

    override suspend fun readTokenJson(id: String): String? = storage.getString(id.sha256Hex(), defaultValue = null, commit = false)

    override suspend fun deleteToken(id: String) {
        storage.remove(id.sha256Hex())
        val set = listTokenIds()
        set.remove(id)
        storage.putString("token.ids".sha256Hex(), gson.toJson(set), commit = false)
    }

    /**
     * readTokenJson hashes "token.ids" to the key the writers use; when nothing is stored, Gson
     * returns null and an empty set is used.
     */
    override suspend fun listTokenIds(): MutableSet<String> =
        readTokenJson("token.ids").let {
            gson.fromJson<MutableSet<String>>(it, object : TypeToken<MutableSet<String>>() {}.type) ?: mutableSetOf()
        }
}
