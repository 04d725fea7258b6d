package handlers

import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity

/**
 * The events handler that the web screen's Koin scope holds for the screen; di7's
 * QuaviNoScopeModule makes it, a quavino.QuaviNoView.
 */
open class EventsHandler(val activity: IxleNiaActivity)
