package app.notifications.mapper

import app.notifications.data.SalesforceDeeplinkInfo
import com.salesforce.marketingcloud.notifications.NotificationMessage

/**
 * Reads where a Marketing Cloud push leads (the push module's deep-link mapper, DispatcherModule's
 * single): its deep link, its url and whether it names an origin.
 */
interface SalesforceDeeplinkInfoMapper {
    fun map(message: NotificationMessage): SalesforceDeeplinkInfo
}
