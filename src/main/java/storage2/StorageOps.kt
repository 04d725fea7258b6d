/*
 * Picks a storage instance from MiscUtils and runs a block on it; any Throwable, including a
 * missing instance, is reported to the callback instead of escaping.
 */
package storage2

import app.plugin.ResultSender
import app.securestorage.SecureStorage
import app.securestorage.Storage2
import app.util.MiscUtils
import plugin.localstorage.reportError

fun withStorage(isVolatile: Boolean?, callback: ResultSender, block: (Storage2) -> Unit) = try {
    // Only an explicit true picks slowSpec; null or false picks defaultSpec.
    block(if (isVolatile == true) MiscUtils.slowSpec!! else MiscUtils.defaultSpec!!)
} catch (throwable: Throwable) {
    throwable.reportError(callback)
}

fun withSecureStorage(callback: ResultSender, block: (SecureStorage) -> Unit) = try {
    block(MiscUtils.fastSpec!!)
} catch (throwable: Throwable) {
    throwable.reportError(callback)
}
