package storage2

import app.errors.CallbackErrors
import app.plugin.ResultSender
import app.securestorage.SecureStorage
import app.securestorage.Storage2
import app.util.MiscUtils

/**
 * A null isVolatile counts as false and selects the persistent storage.
 */
fun withStorage(isVolatile: Boolean?, callback: ResultSender, block: (Storage2) -> Unit) = try {
    block(if (isVolatile == true) MiscUtils.storageVolatile else MiscUtils.storage)
} catch (throwable: Throwable) {
    // Anything thrown by block is reported through callback, not rethrown to the caller.
    CallbackErrors.report(callback, throwable)
}

fun withSecureStorage(callback: ResultSender, block: (SecureStorage) -> Unit) = try {
    block(MiscUtils.secureStorage)
} catch (throwable: Throwable) {
    CallbackErrors.report(callback, throwable)
}
