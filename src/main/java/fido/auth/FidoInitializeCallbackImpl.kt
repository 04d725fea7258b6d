/*
 * Adapts the FIDO SDK's initialization callback to an InitResultHandler. Success delivers
 * Right(Unit). On failure the exception goes to the dependencies' error reporter first, and the
 * same exception is then delivered as Left.
 */
package fido.auth

import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import utils.Either

class FidoInitializeCallbackImpl internal constructor(
    private val onResult: InitResultHandler,
    private val dependencies: FidoDependencies,
) : FidoSdk.FidoInitializeCallback {
    override fun initCompleted() {
        onResult(Either.Right(Unit))
    }

    override fun initFailed(exception: FidoException) {
        dependencies.errorReporter.reportException(exception)
        onResult(Either.Left(exception))
    }
}
