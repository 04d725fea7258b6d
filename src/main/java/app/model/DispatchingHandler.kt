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

class DispatchingHandler : Continuation<Any?, Any?>, GeofenceErrorListener {
    /**
     * kind picks both the role and the equality behaviour; only kind 0 acts as a value pair.
     */
    private val kind: Int

    private var primary: Any? = null

    private var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 4 gets a fresh lock object and an empty queue.
        if (kind == 4) {
            primary = Any()
            secondary = LinkedList<Any>()
        }
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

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

    /**
     * Only kind 0 compares equal to a Pair with the same first and second.
     */
    override fun equals(obj: Any?): Boolean {
        return when {
            kind != 0 -> super.equals(obj)
            else -> obj is Pair<*, *> && obj.first == primary && obj.second == secondary
        }
    }

    /**
     * Kind 0 hashes as xor of both parts, matching its Pair equality.
     */
    override fun hashCode(): Int = when {
        kind != 0 -> super.hashCode()
        else -> (primary?.hashCode() ?: 0) xor (secondary?.hashCode() ?: 0)
    }

    override fun then(task: Task<Any?>): Any? {
        // Locks on the tracker itself while removing this task's entry from its pending set;
        // primary must be a TaskTracker.
        synchronized(primary as Any) { (primary as TaskTracker).pendingTasks.remove(secondary as android.util.Pair<TaskCompletionSource<Any?>, Executor>) }
        // Returns the task unchanged, so the continuation only does cleanup.
        return task
    }

    override fun toString(): String = when {
        kind != 0 -> super.toString()
        else -> "Pair{$primary $secondary}"
    }
}
