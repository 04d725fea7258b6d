package handlers

import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity

/** The events handler that the web screen's Koin scope holds for the screen. */
class EventsHandler(val activity: IxleNiaActivity)
