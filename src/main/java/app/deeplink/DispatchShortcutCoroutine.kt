package app.deeplink

import app.channels.SharedFlows
import com.rensatec.glomohybrid.base.models.ShortcutModel

/**
 * Hands the shortcut the app was opened with to the shortcut flow, as DeeplinkDispatcher's
 * dispatchShortcut does; the country dispatcher launches it on its own scope.
 */
suspend fun ShortcutModel.dispatchShortcutCoroutine() {
    SharedFlows.shortcutFlow.emit(this)
}
