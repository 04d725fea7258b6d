package app.deeplink

import app.channels.SharedFlows
import app.deeplink3.DeepLinkUtils
import logging.Logger2
import com.rensatec.glomohybrid.base.deeplink.model.QRPayload
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.base.models.ShortcutModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

interface DeeplinkDispatch {
    val scope: CoroutineScope
    /**
     * Method that is responsible for dispatching recognized QR's
     */
    fun dispatchQrDeeplink(qr: QRPayload)

    /**
     * Method that is responsible for dispatching recognized Deeplinks
     * @param componentId is the identifier of the component that is dispatching the deeplink
     * @param deeplink is the deeplink in the its DTO form
     */
    fun dispatch(componentId: String, deeplink: DeepLinkModel) {
        val flow = when {
            // Order matters: the first matching branch wins, so an office-location action goes to
            // the location flow even if its key is also googleAssistant.
            deeplink.action in listOf("ubicacion_oficinas", "ubicacion_cajeros", "ubicacion_agentes") -> SharedFlows.locationLinkFlow
            deeplink.action == "mgmReferral" -> SharedFlows.referralLinkFlow
            deeplink.key == "googleAssistant" -> SharedFlows.assistantLinkFlow
            deeplink.key == "notification-manager-public" -> SharedFlows.notificationManagerLinkFlow
            DeepLinkUtils.isWebAppRedirect(deeplink) -> SharedFlows.webAppRedirectFlow
            else -> SharedFlows.deepLinkFlow
        }
        Logger2.d("[DeeplinkDispatcher]: Dispatched by $componentId deeplink $deeplink ")
        // The emit is launched rather than awaited, so dispatch returns before any collector sees
        // the deeplink.
        scope.launch {
            flow.emit(deeplink)
        }
    }

    /**
     * Function that is responsible for dispatching deeplinks uses in Shortcuts
     */
    fun dispatchShortcut(shortcut: ShortcutModel)
}
