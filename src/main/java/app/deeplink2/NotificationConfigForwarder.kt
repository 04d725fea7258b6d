/*
 * Forwards only Gema links, rewritten by DeepLinkUtils.parseRedirectArgs, to the
 * ch_native_app_notification_config channel and silently drops all others. Unlike handleDeepLink,
 * it does not check login state.
 */
package app.deeplink2

import app.deeplink3.DeepLinkUtils
import com.rensatec.glomohybrid.base.models.DeepLinkModel

internal class NotificationConfigForwarder(
    private val koinServiceHolder: DeepLinkWebViewModelDelegate
) : (DeepLinkModel) -> Unit {
    override fun invoke(deepLinkModel: DeepLinkModel) {
        if (DeepLinkUtils.isGemaLink(deepLinkModel)) {
            koinServiceHolder.webDispatcher.value?.post(
                DeepLinkUtils.parseRedirectArgs(deepLinkModel),
                "ch_native_app_notification_config"
            )
        }
    }
}
