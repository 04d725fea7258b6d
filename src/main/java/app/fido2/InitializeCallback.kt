package app.fido2

import app.plugin.ResultSender
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException

/** Answers the initialize command once the FIDO client has started, or with its failure. */
internal class InitializeCallback(callback: ResultSender) : FidoCallbackBase(callback), FidoSdk.FidoInitializeCallback {
    override fun initCompleted() {
        callback.success()
    }

    override fun initFailed(cause: FidoException) {
        reportFidoError(cause)
    }
}
