package handlers

import androidx.lifecycle.asFlow
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity

/**
 * While the screen lives, sends the slide menu's "what's new" state to the web pages each time the
 * menu delegate marks an item consumed.
 */
class StateCollector(private val activity: IxleNiaActivity) {
    suspend fun collect() {
        activity.viewModel.getConsumedState().asFlow().collect {
            activity.sendWhatsNew()
        }
    }
}
