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

// The rest of the merged class DispatchingHandler (DispatchingHandler.kt holds the members that compile,
// the TorriNor configuration callback among them).
class DispatchingHandler : Continuation<Any?, Any?>, GeofenceErrorListener {
    private var primary: Any? = null

    private var secondary: Any? = null

    // deliver, the TorriNor configuration callback, stands in DispatchingHandler.kt.

    override fun then(task: Task<Any?>): Any? {
        // Locks on the tracker itself while removing this task's entry from its pending set;
        // primary must be a TaskTracker.
        synchronized(primary as Any) { (primary as TaskTracker).pendingTasks.remove(secondary as android.util.Pair<TaskCompletionSource<Any?>, Executor>) }
        // Returns the task unchanged, so the continuation only does cleanup.
        return task
    }
}
