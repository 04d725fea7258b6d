/*
 * Handles a capability discovery request. It fetches a context from fidoHelper and passes it to
 * DiscoverCapabilitiesAction with kind 0, which casts it to an Activity. A failed lookup or a
 * thrown exception reports ErrorDiscoverCapabilities.
 */
package ralvorix

import app.plugin.ResultSender
import app.provider.FidoSdkProvider
import app.user.AppUtils
import web.handler.BaseWebHandler

/**
 * Discovers the capabilities of the FIDO authenticators available on the device.
 */

class DiscoverCapabilitiesHandler : BaseWebHandler<Void>(Void::class.java, 0) {
    val provider = FidoSdkProvider()
    /**
     * Read lazily by the action on first use.
     */
    val sdk = lazy { AppUtils.naturalAuthentication }

    override fun dispatch(params: Void?, callback: ResultSender) {
        try {
            fidoHelper.instance().onSuccess { ctx ->
                DiscoverCapabilitiesAction(this, callback, 0).invoke(ctx)
            }.onFailure {
                callback.error(PrimaryButton.ErrorDiscoverCapabilities)
            }
        } catch (e: Exception) {
            callback.error(PrimaryButton.ErrorDiscoverCapabilities)
        }
    }
}
