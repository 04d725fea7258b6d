package torrinor.flow

import android.content.Intent
import app.config5.ReceiverRegistrar
import com.zenratro.activity.DasActivity
import com.zenratro.communication.entities.VDAvailableType
import com.zenratro.torrinor.TorriNorError
import com.zenratro.torrinor.activities.SelectDocumentActivity
import detection.DetectionError
import geofencing.error.GeofenceErrorListener

/**
 * The document selector stage's answer to the available types (held nowhere; written from its
 * callers, DocumentSelectStage and MultiSourceDelegate kind 1): the types and countries are kept as
 * the stage's selector entry, the stage waits for the screen's choice and the selector screen opens
 * on that entry; a failed request ends the flow with its message.
 */
class AvailableTypesCallback(private val stage: DocumentSelectStage) : GeofenceErrorListener<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun deliver(error: DetectionError) {
        val payload = error.payload as AvailableTypesPayload?
        if (error.isError() || payload == null) {
            stage.errorListener.onError(stage, TorriNorError.ErrorType.ERROR, error.httpError?.message ?: "get error available types")
            return
        }
        SharedState.entries[stage.selectedIndex] = DocumentSelectorConfig(
            payload.items as ArrayList<VDAvailableType>,
            ArrayList(payload.countries as List<String>)
        )
        ReceiverRegistrar.registerReceivers(stage.context.applicationContext, stage.eventListener, stage.events)
        val intent = Intent(stage.context, SelectDocumentActivity::class.java)
            .putExtra("obtain_documents_iteration", stage.selectedIndex)
        DasActivity.launch(stage.context, intent, stage.viewModel.configuration)
    }
}
