package app.fido

import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import utils.Either

/** Hands the FIDO SDK's delete answers on as one result: Right(true) once deleted, Left with the cause. */
class FidoDeleteResultForwarder(private val onResult: (Either<FidoException, Boolean>) -> Unit) : FidoSdk.FidoDeleteCallback {
    override fun deleteOneCompleted(session: FidoSession, authenticatorId: String) = onResult(Either.Right(true))
    override fun deleteOneFailed(session: FidoSession, cause: FidoException, authenticatorId: String) = onResult(Either.Left(cause))
    override fun deleteAllCompleted(session: FidoSession) = onResult(Either.Right(true))
    override fun deleteAllFailed(session: FidoSession, cause: FidoException) = onResult(Either.Left(cause))
}
