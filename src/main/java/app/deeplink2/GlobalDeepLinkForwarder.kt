/*
 * Posts each deep link unchanged on the global_deep_link web channel with no login check; a null
 * dispatcher means nothing is sent.
 */
package app.deeplink2

import com.rensatec.glomohybrid.base.models.DeepLinkModel

internal class GlobalDeepLinkForwarder(
    private val koinServiceHolder: DeepLinkWebViewModelDelegate
) : (DeepLinkModel) -> Unit {
    override fun invoke(deepLinkModel: DeepLinkModel) {
        koinServiceHolder.webDispatcher.value?.post(deepLinkModel, "global_deep_link")
    }
}
