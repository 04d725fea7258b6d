/*
 * Builds a SecureStorage like EncryptedSharedStorage, but links it with a LocalMasterKey in both
 * directions.
 */
package app.storage8

import android.content.Context
import com.google.crypto.tink.shaded.protobuf.i1_2
import securestorage.LocalMasterKey

class EncryptedStorage(context: Context, group: String, scope: String) : SharedStorageBase(context, group) {
    val groupName: String = group
    val scopeName: String = scope
    val storage = run {
        // config is already loaded here because the superclass init runs before this initializer,
        // so the key receives the group's apps list.
        val localMasterKey = LocalMasterKey(context, group, scope, config.apps)
        i1_2.c( context, group, scope).also {
            it.attach(localMasterKey)
            localMasterKey.storage = it
        }
    }
}
