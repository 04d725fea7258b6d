package handlers

import app.update.DeeplinkPayload
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity

/**
 * The events handler that the web screen's Koin scope holds for the screen; di7's
 * QuaviNoScopeModule makes it, a quavino.QuaviNoView.
 */
abstract class EventsHandler(val activity: IxleNiaActivity) {

    /** Opens the modal that the screen's view model asks for (IxleNiaEffect.ShowModal). */
    abstract fun showModal(modal: DeeplinkPayload)
}
