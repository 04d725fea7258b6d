package app.activity.updates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.rensatec.glomohybrid.base.activity.BaseActivity
import updatemodal.UpdateModal.ModalIntent

/**
 * Collects the update modal's intents while the activity is at least started
 * and dismisses the update manager when the modal asks for it.
 */
suspend fun BaseActivity.collectUpdateModalIntents() {
    // Collection stops when the activity drops below STARTED and restarts on the next start, so
    // intents are never handled while stopped.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        updateModal
            .value
            .intents()
            .collect { modal: ModalIntent -> when(modal) {
                // Only Dismiss is acted on; a missing update manager makes it a no-op.
                ModalIntent.Dismiss -> updateManager
                    .value
                    ?.dismiss()
                else -> Unit
            } }
    }
}
