package quavino

import android.os.Bundle
import app.modal.ModalConfigSource
import app.update.DeeplinkPayload
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import handlers.EventsHandler
import profile.ProfileRepository
import selvenex.SelveNexManager
import webview.MenuEvent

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
) : EventsHandler(activity) {

    /**
     * A payload with a profile modal's config opens it full screen, as the landing opens its
     * change-user modal; the config's id is the fragment's tag. Its answer goes to the screen's
     * view model: the positive button as the payload's profile taken (MenuEventData), any other
     * close as dismissed (MenuEventDismissed). A payload with no config shows nothing.
     */
    override fun showModal(modal: DeeplinkPayload) {
        val config = modalConfig.createConfig(activity, modal) ?: return
        val fragment = FullScreenModalFragment()
        fragment.arguments = Bundle().apply { putParcelable("config", config) }
        var confirmed = false
        fragment.onConfirm = {
            confirmed = true
            activity.viewModel.dispatchMenuEvent(MenuEvent.MenuEventData(modal))
        }
        fragment.onCloseListener = {
            if (!confirmed) activity.viewModel.dispatchMenuEvent(MenuEvent.MenuEventDismissed(modal))
        }
        fragment.show(activity.supportFragmentManager, config.id)
    }
}
