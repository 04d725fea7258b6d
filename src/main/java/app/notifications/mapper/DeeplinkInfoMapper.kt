package app.notifications.mapper

import app.notifications.data.SalesforceDeeplinkInfo
import com.salesforce.marketingcloud.notifications.NotificationMessage

/**
 * The mapper that DispatcherModule binds: a push's deep link is its custom key "universal_key"
 * (the extra under which the notification screen reads a deep link), its url the message's, and
 * it names an origin when its custom keys hold "originId".
 */
class DeeplinkInfoMapper : SalesforceDeeplinkInfoMapper {
    override fun map(message: NotificationMessage): SalesforceDeeplinkInfo = SalesforceDeeplinkInfo(
        universalKey = message.customKeys[UNIVERSAL_KEY]?.takeIf { it.isNotBlank() },
        url = message.url?.takeIf { it.isNotBlank() },
        hasOriginId = !message.customKeys[ORIGIN_ID].isNullOrBlank()
    )

    private companion object {
        const val UNIVERSAL_KEY = "universal_key"
        const val ORIGIN_ID = "originId"
    }
}
