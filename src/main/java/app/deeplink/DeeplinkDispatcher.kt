/*
 * Emits QR payloads and shortcuts onto their shared flows from coroutines launched in one
 * main-dispatcher scope, which is also exposed as scope so the inherited deeplink routing launches
 * there too.
 */
package app.deeplink

import app.channels.SharedFlows
import com.rensatec.glomohybrid.base.deeplink.model.QRPayload
import com.rensatec.glomohybrid.base.models.ShortcutModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DeeplinkDispatcher : DeeplinkDispatch {

    private val dispatcherScope = MainScope()
    override val scope: CoroutineScope
        get() = dispatcherScope

    /**
     * Returns at once; the emit runs later.
     */
    override fun dispatchQrDeeplink(qr: QRPayload) {
        dispatcherScope.launch {
            SharedFlows.qrPayloadFlow.emit(qr)
        }
    }

    override fun dispatchShortcut(shortcut: ShortcutModel) {
        scope.launch {
            SharedFlows.shortcutFlow.emit(shortcut)
        }
    }

}
