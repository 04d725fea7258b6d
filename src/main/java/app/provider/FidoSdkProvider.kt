package app.provider

import app.fido2.CheckCallback
import app.fido2.DeleteCallback
import app.fido2.OobAuthenticateCallback
import app.fido2.OobRegisterCallback
import app.fido2.OperationCallback
import app.fido2.QuickAuthDataCallback
import app.fido2.RegisterCallback
import app.controls.StatefulControls
import app.plugin.ResultSender
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import org.koin.core.context.GlobalContext

/**
 * Makes the FIDO SDK's callback of each page command, answering through the command's sender.
 */
class FidoSdkProvider {
    fun deleteCallbackOf(callback: ResultSender): FidoSdk.FidoDeleteCallback = DeleteCallback(callback)

    fun checkCallbackOf(callback: ResultSender): FidoSdk.FidoCheckAuthenticateCallback = CheckCallback(callback)

    fun authenticateCallbackOf(callback: ResultSender): FidoSdk.FidoAuthenticateCallback = OobAuthenticateCallback(callback)

    fun checkRegistrationCallbackOf(callback: ResultSender): FidoSdk.FidoCheckRegisterCallback = CheckCallback(callback)

    /**
     * A registration completed on this device turns its biometric access on: the FIDO settings shown
     * (StatefulControls.reset, App's FidoSettingsManager), which the login's FIDO flag reads.
     */
    fun registerCallbackOf(callback: ResultSender): FidoSdk.FidoRegisterCallback = RegisterCallback(callback).let { answer ->
        object : FidoSdk.FidoRegisterCallback by answer {
            override fun registerCompleted(session: FidoSession?) {
                GlobalContext.getOrNull()?.getOrNull<StatefulControls>()?.reset()
                answer.registerCompleted(session)
            }
        }
    }

    fun oobRegisteryCallbackOf(callback: ResultSender): FidoSdk.FidoOobRegisterCallback = OobRegisterCallback(callback)

    fun createAuthMsgCallbackOf(callback: ResultSender): FidoSdk.FidoOperationListener = OperationCallback(callback)

    fun processAuthMsgCallbackOf(callback: ResultSender): FidoSdk.FidoOperationListener = OperationCallback(callback)

    fun quickAuthDataCallbackOf(callback: ResultSender): FidoSdk.FidoQuickAuthDataCallback = QuickAuthDataCallback(callback)
}
