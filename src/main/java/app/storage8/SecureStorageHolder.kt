/*
 * Creates one EncryptedStorage and shares its storage between a MeldaRenRegistry and an
 * IdTokenStorage kept under a fixed key.
 */
package app.storage8

import android.content.Context
import tokenstore.MeldaRenRegistry
import tokenstore.IdTokenStorage

class SecureStorageHolder(
    val context: Context,
    group: String,
    scope: String
) {
    val sharedStorage = EncryptedStorage( context, group, scope)
    val dataStore = MeldaRenRegistry(sharedStorage.storage)
    val deviceUidStore = IdTokenStorage( "ether.deviceuid", sharedStorage.storage)
}
