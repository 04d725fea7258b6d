/*
 * A web handler that takes true-time parameters and waits for the command runner to supply the
 * services. It then starts a coroutine in its own scope, where a TrueTimeFetcher does the work and
 * reports to the callback.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import app.runner.CommandRunner
import time.GetTrueTimeParams as TrueTimeParams
import util2.AppUtils
import web.handler.BaseWebHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Handler that runs its work in its own main-thread coroutine scope.
 */
class ScopedInfoModule :
    BaseWebHandler<TrueTimeParams>(
        TrueTimeParams::class.java,
        AppUtils(0),
    ),
    CoroutineScope {
    /**
     * Delegates to the private MainScope, so each launch in dispatch runs on the main dispatcher
     * under a supervisor job.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope: CoroutineScope = MainScope()

    override fun dispatch(
        params: TrueTimeParams?,
        callback: ResultSender,
    ) {
        CommandRunner.sendCommand(mApplication) { services ->
            launch {
                // Runs inside the coroutine, so execute may suspend. Null params are passed
                // through as they are.
                TrueTimeFetcher(
                    services,
                    params,
                    callback,
                ).execute()
            }
        }
    }
}
