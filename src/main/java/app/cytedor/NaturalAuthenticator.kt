/*
 * Wraps the FIDO SDK. initialize builds a FidoSdkImpl from the config and starts it, and
 * deleteAllAuthenticators either forwards to that SDK or reports a stored initialization failure.
 * initialize must run first, because the two fields carry its outcome to later calls. Only
 * FidoException is caught; any other exception reaches the caller.
 */
package app.cytedor

import android.app.Activity
import android.content.Context
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.rensatec.sl.ar.android.secsdk.fido.impl.FidoSdkImpl
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession

class NaturalAuthenticator(private val config: NaturalAuthenticationConfig) {

    /**
     * Stays null until initialize runs; calls before that do nothing.
     */
    internal var fidoSdk: FidoSdkImpl? = null

    // Kept so that later calls can report the failed initialization
    internal var initError: FidoException? = null

    fun initialize(
        context: Context,
        listener: FidoSdk.FidoInitializeCallback
    ) {
        @Suppress("TooGenericExceptionCaught")
        try {
            val sdk = FidoSdkImpl(
                context,
                config.networkManager,
                config.tenant,
                config.selectionTimeout
            )
            // The SDK is stored before its initialize runs, so fidoSdk stays set even if that call
            // throws a FidoException.
            fidoSdk = sdk
            sdk.initialize(listener)
        } catch (e: FidoException) {
            initError = e
            listener.initFailed(e)
        }
    }

    fun deleteAllAuthenticators(
        activity: Activity,
        fidoSession: FidoSession,
        fidoDeleteCallback: FidoSdk.FidoDeleteCallback
    ) {
        // A recorded init error is checked before the SDK because both can be set after a failed
        // sdk.initialize.
        if (initError != null) {
            fidoDeleteCallback.deleteAllFailed(
                fidoSession,
                initError!!
            )
        } else {
            // If initialize was never called, the callback is never invoked.
            fidoSdk?.deleteAllAuthenticatorsLocally(activity, fidoSession, fidoDeleteCallback)
        }
    }

}
