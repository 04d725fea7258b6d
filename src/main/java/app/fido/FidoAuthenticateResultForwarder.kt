package app.fido

import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import utils.Either

/** Hands the FIDO SDK's authentication answer on as one result: Right(session) when authenticated, or Left with the cause. */
class FidoAuthenticateResultForwarder(private val onResult: (Either<FidoException, FidoSession>) -> Unit) : FidoSdk.FidoAuthenticateCallback {
    override fun authenticateCompleted(session: FidoSession) = onResult(Either.Right(session))
    override fun authenticateFailed(session: FidoSession, cause: FidoException) = onResult(Either.Left(cause))
}
