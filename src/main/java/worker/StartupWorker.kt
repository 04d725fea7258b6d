package worker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs the App's start-up work off the main thread, so that onCreate returns without waiting;
 * the work itself switches to the main thread where it must.
 */
class StartupWorker(private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)) {
    fun start(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
