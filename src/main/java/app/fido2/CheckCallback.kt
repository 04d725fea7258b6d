package app.fido2

import app.plugin.ResultSender
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession

/**
 * Answers a check whether registering or authenticating is possible for the session: the session
 * with "possible".
 */
internal class CheckCallback(callback: ResultSender) : FidoCallbackBase(callback),
    FidoSdk.FidoCheckRegisterCallback, FidoSdk.FidoCheckAuthenticateCallback {
    override fun checkCompleted(session: FidoSession, possible: Boolean) {
        resolve(session.toMap("possible" to possible))
    }

    override fun checkFailed(session: FidoSession, cause: FidoException) {
        reportFidoError(cause)
    }
}
