/*
 * Passes a no-commercial deep link's payload to the view model; callers must pass a
 * NoCommercialDeepLink, because the cast throws for any other result.
 */
package notification.nocommercial

import app.deeplink4.DeeplinkResult
import com.rensatec.notifications.activity.NotificationNoCommercialActivity

suspend fun processIntent(
    activity: NotificationNoCommercialActivity,
    deeplink: DeeplinkResult,
) {
    activity.viewModel.navigateNoCommercialDeepLink(
        (deeplink as DeeplinkResult.NoCommercialDeepLink).payload,
    )
}
