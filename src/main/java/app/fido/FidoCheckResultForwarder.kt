package app.fido

import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import utils.Either

/** Hands the FIDO SDK's answer to "can this user authenticate" on as one result: Right(possible), or Left with the cause. */
class FidoCheckResultForwarder(private val onResult: (Either<FidoException, Boolean>) -> Unit) : FidoSdk.FidoCheckAuthenticateCallback {
    override fun checkCompleted(session: FidoSession, possible: Boolean) = onResult(Either.Right(possible))
    override fun checkFailed(session: FidoSession, cause: FidoException) = onResult(Either.Left(cause))
}
