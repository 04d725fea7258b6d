/*
 * A capture-flow stage that asks the service for the available document types. start tells
 * preparer first, then launches the request on CommunicationScope. From then on,
 * AvailableTypesCallback drives the flow. pushStage appends the stage to a queue and wires the
 * previous stage's success listener to it.
 */
package torrinor.flow

import app.mlkit.DelegatingAdapter
import android.content.Context
import com.zenratro.torrinor.TorriNorError
import com.zenratro.torrinor.activities.SelectDocumentActivity
import com.zenratro.torrinor.model.VDTorriNorViewModel
import communication.CommunicationScope
import communication.getAvailableTypes
import app.config2.MultiSourceDelegate
import kotlinx.coroutines.launch
import java.util.LinkedList

class DocumentSelectStage(
    context: Context,
    model: VDTorriNorViewModel,
    val selectedIndex: Int
) : BaseCapture(context, model){

    init {
        // Value is read but not used.
        SelectDocumentActivity.DEFAULT_ITERATION
    }

    val events = listOf("SelectDocumentActivity.documentSelected", "SelectDocumentActivity.finished")
    val eventListener = DocumentSelectionHandler(this, model)

    override fun start() {
        preparer.onResult(this)
        // Available types are fetched through the flow's CommunicationScope, and the callback
        // drives the next step.
        val callback = AvailableTypesCallback(this)
        val delegate = MultiSourceDelegate(callback, 1)
        // launch returns at once, so start ends before any types arrive.
        CommunicationScope.scope.launch { getAvailableTypes(delegate) }
    }

    override fun stop() {
        // Stopping is reported to errorListener as an ERROR with a fixed message.
        errorListener.onError(this, TorriNorError.ErrorType.ERROR, "torrinor has stopped")
    }


    // Chains this stage after the last queued stage.
    fun pushStage(stages: LinkedList<DocumentScanner>) {
        // With an empty queue this stage becomes the head and nothing is rewired. Otherwise the
        // tail must be a BaseCapture, or the cast throws.
        val last = stages.peekLast()
        if (last != null) {
            (last as BaseCapture).initializer = NoOpCaptureListener(3)
            last.successListener = DelegatingAdapter(this, 2)
        }
        stages.offerLast(this)
    }
}
