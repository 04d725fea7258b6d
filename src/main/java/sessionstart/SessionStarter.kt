package sessionstart

import app.storage3.SecureKeyValueStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import reporting.CrashReporter
import kotlin.coroutines.CoroutineContext

/**
 * The scope in which the secure sharing session starts over on the shared store: its jobs run off
 * the main thread, and a job's failure goes to the crash reporter.
 */
class SessionStarter(
    val store: SecureKeyValueStore,
    val reporter: CrashReporter,
    val callback: (SecureKeyValueStore) -> Unit,
) : CoroutineScope {
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, error -> reporter.report(error) }
}

/** The session's job: the starter's callback runs on the store. */
fun sessionJob(starter: SessionStarter): suspend CoroutineScope.() -> Unit = {
    starter.callback(starter.store)
}
