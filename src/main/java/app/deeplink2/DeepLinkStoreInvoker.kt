/*
 * Hands each deep link to storeDeepLink, which stores it and navigates only when the user is
 * logged in.
 */
package app.deeplink2

import com.rensatec.glomohybrid.base.models.DeepLinkModel

internal class DeepLinkStoreInvoker(
    private val koinServiceHolder: DeepLinkWebViewModelDelegate
) : (DeepLinkModel) -> Unit {
    override fun invoke(notification: DeepLinkModel) {
        koinServiceHolder.storeDeepLink(notification)
    }
}
