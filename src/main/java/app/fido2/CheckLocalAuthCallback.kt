package app.fido2

import app.plugin.ResultSender
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk

/** Answers whether a suitable authenticator is available on the device for the page's AAIDs. */
internal class CheckLocalAuthCallback(callback: ResultSender) : FidoCallbackBase(callback), FidoSdk.FidoCheckLocalAuthCallback {
    override fun checkCompleted(isLocallyAvailable: Boolean) {
        resolve(mapOf("available" to isLocallyAvailable))
    }
}
