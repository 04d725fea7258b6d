package app.fido2

import app.plugin.ResultSender
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession

/** Answers the delete command: the session, with the deleted authenticator when it was one. */
internal class DeleteCallback(callback: ResultSender) : FidoCallbackBase(callback), FidoSdk.FidoDeleteCallback {
    override fun deleteOneCompleted(session: FidoSession, authenticatorId: String) {
        resolve(session.toMap("authenticatorHandle" to authenticatorId))
    }

    override fun deleteOneFailed(session: FidoSession, cause: FidoException, authenticatorId: String) {
        reportFidoError(cause)
    }

    override fun deleteAllCompleted(session: FidoSession) {
        resolve(session.toMap())
    }

    override fun deleteAllFailed(session: FidoSession, cause: FidoException) {
        reportFidoError(cause)
    }
}
