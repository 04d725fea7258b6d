/*
 * Handles a request to discover biometric capabilities. Once fidoHelper yields a context, it runs
 * an ActionLambda of kind 1 with this handler and the callback. A failed lookup or any thrown
 * exception reports ErrorDiscoverBiometricCapabilities.
 */
package ralvorix

import app.bridge3.ActionLambda
import app.plugin.ResultSender
import app.provider.FidoSdkProvider
import app.user.AppUtils
import web.handler.BaseWebHandler

/**
 * Discovers the device's biometric capabilities using the current activity.
 */

class DiscoverBiometricHandler : BaseWebHandler<Void>(Void::class.java, 0) {
    val provider = FidoSdkProvider()
    /**
     * Lazy, so AppUtils is read on first use.
     */
    val sdk = lazy { AppUtils.naturalAuthentication }

    override fun dispatch(params: Void?, callback: ResultSender) {
        try {
            fidoHelper.instance().onSuccess { ctx ->
                ActionLambda(1, this, callback).invoke(ctx)
            }.onFailure {
                callback.error(PrimaryButton.ErrorDiscoverBiometricCapabilities)
            }
        } catch (e: Exception) {
            callback.error(PrimaryButton.ErrorDiscoverBiometricCapabilities)
        }
    }
}
