/*
 * Removes the stored JWS entry, kept under one fixed key, when user data is cleared.
 */
package user.storage

import app.securestorage2.KeyValueStorage

public class JwsTokenDataSource(
    private val storage: KeyValueStorage
) : UserDataSource {

    override suspend fun clear() {
        storage.remove(KEY_MERCURIO_JWS)
    }

    internal companion object {
        const val KEY_MERCURIO_JWS = "mercurioJWS"
    }
}
