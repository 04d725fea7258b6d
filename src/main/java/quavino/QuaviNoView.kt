package quavino

import app.modal.ModalConfigSource
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import handlers.EventsHandler
import profile.ProfileRepository
import selvenex.SelveNexManager

/**
 * The web screen's change-user modals, as the landing's ChangeUserModalsView holds them: the
 * screen, the profile modals' configs (ProfileModalFactory), the change-user sheet's manager and
 * the profiles. The screen's Koin scope holds it as the screen's events handler.
 */
internal class QuaviNoView(
    activity: IxleNiaActivity,
    val modalConfig: ModalConfigSource,
    val selveNexComponent: SelveNexManager,
    val profiles: ProfileRepository,
) : EventsHandler(activity)
