/*
 * Forwards the outcome of a simple operation. A success message is resolved as a one-entry map
 * under "message", and a failure goes to the shared FIDO error reporting.
 */
package app.fido2

import app.plugin.ResultSender
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException

/**
 * Callback para confirmación de operaciones simples
 */
internal class OperationCallback(callback: ResultSender) : FidoCallbackBase(callback), FidoSdk.FidoOperationListener {

    override fun success(message: String) {
        resolve(mapOf("message" to message))
    }

    override fun failure(error: FidoException) {
        reportFidoError(error)
    }
}
