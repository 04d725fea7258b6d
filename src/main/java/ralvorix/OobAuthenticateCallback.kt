package ralvorix

import android.app.Activity
import com.rensatec.plugin.naturalauthentication.domain.model.OobAuthenticateParams
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import app.cytedor.NaturalAuthenticator
import app.plugin.ResultSender
import app.fido2.OobAuthenticateCallback as OobAuthenticateResultCallback

/**
 * Callback de las invoaciones de la accion OobAuthenticate del sdk de FIDO
 *
 * Invocado con la sesion de FidoSession obtenida.
 *
 * @property params Los parametros del handler con los datos obligatorios para la autenticacion de OOB
 *
 * @property callback Establece el resultado o error de esta operacion en el parametro [callback]
 *
 */
class OobAuthenticateCallback(
    private val params: OobAuthenticateParams,
    private val owner: OobAuthenticateHandler,
    private val callback: ResultSender
) : (NaturalAuthenticator?, Activity, FidoSession) -> Unit {

    /**
     * Runs once a FidoSession has been obtained for the user and passes the OOB data to the SDK.
     */
    override fun invoke(
        naturalAuthenticator: NaturalAuthenticator?,
        activity: Activity,
        fidoSession: FidoSession
    ) {
        // Nothing is done unless the action is exactly "oob_authenticate" and an authenticator is
        // present.
        if (params.action == "oob_authenticate" && naturalAuthenticator != null) {
            val oobData = params.oobData

            val oobAuthenticateCallback = OobAuthenticateResultCallback(callback)
            // A missing confirmationRequired counts as false.
            val confirmationRequired: Boolean = params.confirmationRequired ?: false
            val initError = naturalAuthenticator.initError
            // An init error is reported through the result callback, and the SDK is not called.
            if (initError != null) {
                oobAuthenticateCallback.reportFidoError(initError)
            } else {
                // When fidoSdk is null the call is skipped.
                naturalAuthenticator.fidoSdk
                    ?.let {
                        it.oobAuthenticate(
                            activity,
                            fidoSession,
                            oobData,
                            oobAuthenticateCallback,
                            confirmationRequired
                        )
                    }
            }
        }
    }
}
