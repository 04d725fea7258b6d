package app.fido2

import app.plugin.ResultSender
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.rensatec.sl.ar.android.secsdk.fido.model.DiscoverData

/** Answers the capability discovery with the AAIDs of the authenticators found on the device. */
internal class DiscoverCapabilitiesCallback(callback: ResultSender) : FidoCallbackBase(callback), FidoSdk.FidoDiscoverCapabilitiesCallback {
    override fun success(data: DiscoverData) {
        resolve(mapOf("aaids" to data.aaids))
    }

    override fun failure(cause: FidoException) {
        reportFidoError(cause)
    }
}
