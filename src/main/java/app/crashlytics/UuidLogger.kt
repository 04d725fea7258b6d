/*
 * Query callback that stores each fetched UUID under the crash reporter's "UUID" custom key.
 */
package app.crashlytics

import app.query.callback.QueryCallback
import reporting.CrashReporter

class UuidLogger(
    private val crashlytics: CrashReporter,
) : QueryCallback {

    override suspend fun fetch(uuid: String) {
        crashlytics.setCustomKey("UUID", uuid)
    }
}
