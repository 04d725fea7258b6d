/*
 * Request types emitted on the delegate's deep-link channel; the only one prompts a profile change
 * for a link.
 */
package app.deeplink2

import com.rensatec.glomohybrid.base.models.DeepLinkModel
import user.AccountType

internal sealed class DeepLinkRequests {
    data class ShowNotificationChangeProfileRequest(
        val deepLink: DeepLinkModel,
        val newUserType: AccountType
    ) : DeepLinkRequests()
}
