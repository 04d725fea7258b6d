/*
 * Pairs the group config from SharedStorageBase with a SecureStorage built by i1_2.c for the group
 * and scope.
 */
package app.storage8

import android.content.Context
import com.google.crypto.tink.shaded.protobuf.i1_2
import securestorage.SecureStorage

class EncryptedSharedStorage(context: Context, group: String, scope: String) : SharedStorageBase(context, group) {
    val storage: SecureStorage = i1_2.c( context, group, scope)
}
