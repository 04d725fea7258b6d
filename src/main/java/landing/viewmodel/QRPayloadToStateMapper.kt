package landing.viewmodel

import com.rensatec.glomohybrid.base.deeplink.model.QRPayload
import com.rensatec.glomohybrid.landing.presentation.LandingAction

/**
 * Maps a QR payload to a notification action for the "cardWithoutData" route, without login.
 */
internal object QRPayloadToStateMapper : (QRPayload) -> LandingAction.Notification {
    /**
     * Never requires login; the payload travels with the fixed route instead of a deep link.
     */
    override fun invoke(qrPayload: QRPayload): LandingAction.Notification = LandingAction.Notification(
        needLogin = false,
        route = "cardWithoutData",
        payload = qrPayload,
    )
}
