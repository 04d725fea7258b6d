package app.model

import androidx.core.util.Pair
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import app.configuration2.ConfigurationResponsePayload
import com.zenratro.torrinor.CommunicationErrorCallback
import com.zenratro.torrinor.StartActivityCallback
import geofencing.error.GeofenceErrorListener
import detection.DetectionError
import tracking.TaskTracker
import torrinor.flow.DocumentSelectorConfig
import torrinor.flow.SharedState
import java.util.LinkedList
import java.util.concurrent.Executor

// The rest of the merged class DispatchingHandler (DispatchingHandler.kt holds the members that compile).
class DispatchingHandler : Continuation<Any?, Any?>, GeofenceErrorListener {
    private var primary: Any? = null

    private var secondary: Any? = null

    override fun deliver(result: DetectionError) {
        when {
            // On error primary must be a CommunicationErrorCallback, otherwise the cast throws.
            result.isError() -> {
                (primary as CommunicationErrorCallback)(result.httpError?.message ?: "get error configuration")
            }
            else -> {

                (result.payload as ConfigurationResponsePayload?)?.let { payload ->
                    (secondary as StartActivityCallback).run {
                        // Stores the configuration and adds one empty selector entry per document
                        // item before the callback runs.
                        SharedState.client = payload
                        payload.flowSetup.config?.document?.items?.size?.let { localSize ->
                            for (i in 0 until localSize) {
                                SharedState.entries.add(
                                    DocumentSelectorConfig(
                                        ArrayList(),
                                        ArrayList(),
                                    )
                                )
                            }
                        }
                        // A missing payload falls back to the error callback with a default
                        // message.
                        invoke()
                    }
                } ?: (primary as CommunicationErrorCallback)(result.httpError?.message ?: "get error configuration")
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Locks on the tracker itself while removing this task's entry from its pending set;
        // primary must be a TaskTracker.
        synchronized(primary as Any) { (primary as TaskTracker).pendingTasks.remove(secondary as android.util.Pair<TaskCompletionSource<Any?>, Executor>) }
        // Returns the task unchanged, so the continuation only does cleanup.
        return task
    }
}
