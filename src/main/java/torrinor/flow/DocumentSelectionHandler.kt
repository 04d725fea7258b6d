package torrinor.flow

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenratro.torrinor.model.VDTorriNorViewModel

/**
 * The document selector stage's receiver of its screen's end (held nowhere; written from its caller,
 * DocumentSelectStage, which listens for its events): the chosen document types become the
 * documents of the selector's capture and the next stage starts; leaving the screen stops the flow.
 */
class DocumentSelectionHandler(
    private val stage: DocumentSelectStage,
    private val model: VDTorriNorViewModel
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        context.applicationContext.unregisterReceiver(this)
        if (intent.action != "SelectDocumentActivity.documentSelected") {
            stage.stop()
            return
        }
        val selected = intent.getStringArrayListExtra("selected_document") ?: arrayListOf()
        val documents = model.documents.value.orEmpty().toMutableList()
        documents[intent.getIntExtra("selected_document_iteration", stage.selectedIndex)] = selected
        model.documents.value = documents
        stage.successListener.onSessionReady(stage)
    }
}
