/*
 * Opens the cardWithoutData screen through the web controller and passes the QR payload as
 * navigation data; nothing happens if the controller resolved to null.
 */
package app.deeplink2

import com.rensatec.glomohybrid.base.deeplink.model.QRPayload

internal class QrCardWithoutDataHandler(
    private val koinServiceHolder: DeepLinkWebViewModelDelegate
) : (QRPayload) -> Unit {
    override fun invoke(payload: QRPayload) {
        koinServiceHolder.componentController.value?.navigateTo(payload, "cardWithoutData")
    }
}
