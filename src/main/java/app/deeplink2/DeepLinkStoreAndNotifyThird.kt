/*
 * Saves the incoming deep link in notification storage, then opens notificationManager without
 * checking login; the read-back check stops navigation when storage resolved to null.
 */
package app.deeplink2

import com.rensatec.glomohybrid.base.models.DeepLinkModel

internal class DeepLinkStoreAndNotifyThird(
    private val koinServiceHolder: DeepLinkWebViewModelDelegate
) : (DeepLinkModel) -> Unit {
    override fun invoke(deepLink: DeepLinkModel) {
        koinServiceHolder.notificationStorage.value?.deepLink = deepLink
        if (koinServiceHolder.notificationStorage.value?.deepLink != null) {
            koinServiceHolder.componentController.value?.navigateTo(null, "notificationManager")
        }
    }
}
