package prefs

import android.content.Context
import tokenstorage.TokenStorageConfig

/**
 * One user's tokens, as JSON by token id, in a preferences file of the store [name] for that
 * [userId], so that users who share the store keep their entries apart.
 */
class SharedPrefsStorage(context: Context, name: String, userId: String) : TokenStorageConfig {

    private val prefs = context.getSharedPreferences("$name.$userId", Context.MODE_PRIVATE)

    override suspend fun listTokenIds(): Set<String> = prefs.all.keys.toSet()

    override suspend fun readTokenJson(tokenId: String): String? = prefs.getString(tokenId, null)

    override suspend fun writeTokenJson(tokenId: String, json: String) {
        prefs.edit().putString(tokenId, json).apply()
    }

    override suspend fun deleteToken(tokenId: String) {
        prefs.edit().remove(tokenId).apply()
    }
}
