/*
 * Reports whether a new authentication method was registered. A completed session is resolved as
 * its map, and a failure hands the SDK exception to the shared FIDO error reporting.
 */
package app.fido2

import errors.ErrorCode2
import app.plugin.ResultSender
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession

/**
 * Callback para confirmación de registro de un nuevo método de autenticación
 */
internal class RegisterCallback(callback: ResultSender) : FidoCallbackBase(callback), FidoSdk.FidoRegisterCallback {

    override fun registerCompleted(session: FidoSession?) {
        // A null session, or a null map from toMap, yields ErrorDefault.
        session?.toMap()?.also { resolve(it) } ?: reportError(ErrorCode2.ErrorDefault)
    }

    override fun registerFailed(session: FidoSession?, exception: FidoException) {
        reportFidoError(exception)
    }
}
