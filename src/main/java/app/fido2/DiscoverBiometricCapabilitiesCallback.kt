package app.fido2

import app.plugin.ResultSender
import com.rensatec.sl.ar.android.secsdk.fido.BiometricCapability
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException

/** Answers the biometric capability discovery with the capabilities' names (strong, weak). */
internal class DiscoverBiometricCapabilitiesCallback(callback: ResultSender) : FidoCallbackBase(callback),
    FidoSdk.FidoDiscoverBiometricCapabilitiesCallback {
    override fun success(capabilities: Set<BiometricCapability>) {
        resolve(mapOf("capabilities" to capabilities.map { it.name }))
    }

    override fun failure(cause: FidoException) {
        reportFidoError(cause)
    }
}
