/*
 * Starts a coroutine that runs a block against the shared SecureStorage, and it reports any
 * failure to the callback instead of returning it.
 */
package plugin.localstorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.plugin.ResultSender
import app.securestorage.SecureStorage
import app.util.MiscUtils

fun CoroutineScope.launchSecure(
    callback: ResultSender,
    block: suspend SecureStorage.() -> Unit
) {
    // The Job is not returned, so the caller cannot await or cancel this work.
    launch {
        runCatching {
            // A null fastSpec throws inside runCatching and is reported through reportError.
            MiscUtils.fastSpec!!.block()
        }.onFailure { it.reportError(callback) }
    }
}
