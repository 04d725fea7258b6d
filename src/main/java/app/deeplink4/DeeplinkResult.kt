/*
 * Lists the outcomes resolve can produce, one variant per kind of link source, so callers can
 * dispatch with an exhaustive when. Most variants carry a DeepLinkModel. QRLink carries the
 * rebuilt QR URL, OtherBanks the query map and NoCommercialDeepLink the converted extras bundle.
 * DynamicLink keeps the untouched Intent for whatever handles it next.
 */
package app.deeplink4

import android.content.Intent
import com.rensatec.glomohybrid.base.deeplink.model.QRPayload
import com.rensatec.glomohybrid.base.models.DeepLinkModel

internal sealed interface DeeplinkResult {
    data class Deeplink(
        val deeplink: DeepLinkModel,
    ) : DeeplinkResult

    data class QRLink(
        val payload: QRPayload,
    ) : DeeplinkResult

    data class GoogleAssistantLink(
        val deeplink: DeepLinkModel,
    ) : DeeplinkResult

    data class SalesforceNotification(
        val deeplink: DeepLinkModel,
    ) : DeeplinkResult

    data class UniversalNotification(
        val deeplink: DeepLinkModel,
    ) : DeeplinkResult

    data class GoogleWallet(
        val deeplink: DeepLinkModel,
    ) : DeeplinkResult

    data class OtherBanks(
        val arguments: Map<String, String>,
    ) : DeeplinkResult

    data class OperationalNotification(
        val deeplink: DeepLinkModel,
    ) : DeeplinkResult

    data class DynamicLink(
        val intent: Intent,
    ) : DeeplinkResult

    data class NoCommercialDeepLink(
        val payload: HashMap<String, Any?>?,

        ) : DeeplinkResult
}
