/*
 * Turns the device list reported by the FIDO SDK into nested maps and passes them on through the
 * inherited callback base. When listing completes, each device becomes an info map plus a list of
 * authenticator maps, and that list is added to the session's own map. When listing fails, the SDK
 * exception goes to the shared FIDO error reporting.
 */
package app.fido2

import errors.ErrorCode2
import app.plugin.ResultSender
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoDevice
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession

/**
 * Callback para obtención del listado de dispositivos FIDO
 */
internal class DeviceListingCallback(callback: ResultSender) : FidoCallbackBase(callback), FidoSdk.FidoListingCallback {

    /**
     * A null device list is treated as empty, so the session still resolves, with "devices"
     * holding an empty list. Only a null session, or a null map from toMap, ends in ErrorDefault.
     */
    override fun listingCompleted(session: FidoSession?, fidoDevices: List<FidoDevice>?) {
        // Each authenticator's aaid falls back to an empty string when it is null. The other
        // fields are passed through as the SDK gives them.
        session?.toMap(
            "devices" to fidoDevices.orEmpty().map {
                mapOf(
                    "info" to mapOf(
                        "identifier" to it.fidoDeviceInfo.id,
                        "name" to it.fidoDeviceInfo.name,
                        "brand" to it.fidoDeviceInfo.brand,
                        "model" to it.fidoDeviceInfo.model,
                        "os" to it.fidoDeviceInfo.os,
                        "type" to it.fidoDeviceInfo.type,
                    ),
                    "authenticators" to it.fidoAuthenticators.map { authenticator ->
                        mapOf(
                            "authenticatorHandle" to authenticator.handle,
                            "name" to authenticator.name,
                            "aaid" to authenticator.aaid.orEmpty(),
                            "timestamp" to authenticator.timeStamp
                        )
                    }
                )
            }
        )?.also { resolve(it) } ?: reportError(ErrorCode2.ErrorDefault)
    }

    override fun listingFailed(session: FidoSession?, exception: FidoException) {
        reportFidoError(exception)
    }
}
