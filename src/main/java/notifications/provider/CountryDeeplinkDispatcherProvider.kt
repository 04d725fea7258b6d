/*
 * Turns QR payloads and shortcuts into coroutines launched on a MainScope, so each dispatch
 * returns at once and the work runs on the main dispatcher.
 */
package notifications.provider

import app.channels.SharedFlows
import app.deeplink.DeeplinkDispatch
import app.deeplink.dispatchShortcutCoroutine
import app.landing.viewmodel.Route
import com.rensatec.glomohybrid.base.deeplink.model.QRPayload
import com.rensatec.glomohybrid.base.models.QRDeepLinkModel
import com.rensatec.glomohybrid.base.models.ShortcutModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CountryDeeplinkDispatcherProvider : DeeplinkDispatch {

    override val scope: CoroutineScope = MainScope()

    override fun dispatchQrDeeplink(qr: QRPayload) {
        scope.launch {
            // A QR payload becomes a route to the qrScannerLoading screen, with the raw code under
            // the qr key.
            val route = Route.Screen("qrScannerLoading")
            val deeplink = QRDeepLinkModel(route, mapOf("qr" to qr.qr))
            // emit can suspend on the shared flow, which is why this runs inside a coroutine.
            SharedFlows.qrDeepLinkFlow.emit(deeplink)
        }
    }

    override fun dispatchShortcut(shortcut: ShortcutModel) {
        scope.launch {
            shortcut.dispatchShortcutCoroutine()
        }
    }

}
