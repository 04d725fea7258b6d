/*
 * Starts SDK initialization with the application context and lets InitializeCallback report the
 * result. The handler reports ErrorInitialization itself only when an exception is thrown during
 * the call.
 */
package ralvorix

import app.plugin.ResultSender
import app.provider.FidoSdkProvider
import app.user.AppUtils
import web.handler.BaseWebHandler
import app.fido2.InitializeCallback

/**
 * Initializes the FIDO authentication system with the application context.
 */

class InitializationHandler : BaseWebHandler<Void>(Void::class.java, 0) {
    val provider = FidoSdkProvider()
    /**
     * Lazy, so AppUtils is read on first dispatch rather than at construction.
     */
    val sdk = lazy { AppUtils.naturalAuthentication }

    override fun dispatch(params: Void?, callback: ResultSender) {
        try {
            val initializeCallback = InitializeCallback(callback)
            sdk.value.initialize(mApplication.applicationContext, initializeCallback)
        } catch (e: Exception) {
            callback.error(PrimaryButton.ErrorInitialization)
        }
    }
}
