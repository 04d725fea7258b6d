package ralvorix

import android.app.Activity
import com.rensatec.plugin.naturalauthentication.domain.model.OobRegisterParams
import com.rensatec.plugin.naturalauthentication.domain.model.SignTransactionParams
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import app.cytedor.NaturalAuthenticator
import app.plugin.ResultSender
import app.fido2.OobRegisterCallback
import app.fido2.SignCallback

/**
 * Callback de las invoaciones de:
 * - La accion OobRegister del sdk de FIDO
 * - La accion SignTransaction del sdk de FIDO
 *
 * Invocado con la sesion de FidoSession obtenida.
 *
 * @property params Los parametros de la accion que se va a ejecutar
 * @property owner Handler propietario de esta accion
 * @property callback Establece el resultado o error de esta operacion en el parametro [callback]
 * @property kind Accion que se va a ejecutar por el SDK de FIDO: 0 para OobRegister,
 * cualquier otro valor para SignTransaction
 */
class FidoActionCallback(
    private val params: Any?,
    private val owner: FidoBaseHandler<*>,
    private val callback: ResultSender,
    private val kind: Int
) : (NaturalAuthenticator?, Activity, FidoSession) -> Unit {

    override fun invoke(
        naturalAuthenticator: NaturalAuthenticator?,
        activity: Activity,
        fidoSession: FidoSession
    ) {
        // 0 selects OobRegister, and every other value is treated as SignTransaction. Params must
        // match the chosen branch, or the cast throws ClassCastException.
        when (kind) {
            0 -> {
                val internalParams = params as OobRegisterParams

                // The register path runs only for the exact action "oob_register" with an
                // authenticator present.
                if (internalParams.action == "oob_register" && naturalAuthenticator != null) {
                    val oobData = internalParams.oobData

                    val oobRegisterCallback = OobRegisterCallback(callback)
                    // A missing confirmationRequired counts as false.
                    val confirmationRequired: Boolean = internalParams.confirmationRequired ?: false
                    val initError = naturalAuthenticator.initError

                    // An init error is reported through the result callback instead of calling the
                    // SDK.
                    if (initError != null) {
                        oobRegisterCallback.reportFidoError(initError)
                    } else {
                        // When fidoSdk is null the registration call is skipped.
                        naturalAuthenticator.fidoSdk
                            ?.let {
                                it.oobRegisterAuthenticator(
                                    activity,
                                    fidoSession,
                                    oobData,
                                    oobRegisterCallback,
                                    confirmationRequired
                                )
                            }
                    }
                }
            }
            else -> {
                val internalParams = params as SignTransactionParams

                // Signing does not check the action. It only needs a non-null authenticator.
                if (naturalAuthenticator != null) {
                    val transactionId: String = internalParams.transactionId
                    val transactionText: String = internalParams.transactionText

                    val signCallback = SignCallback(callback)
                    val initError = naturalAuthenticator.initError
                    // An init error is reported through the result callback instead of calling the
                    // SDK.
                    if (initError != null) {
                        signCallback.reportFidoError(initError)
                    } else {
                        // When fidoSdk is null the signing call is skipped.
                        naturalAuthenticator.fidoSdk
                            ?.let {
                                it.signTransaction(
                                    activity,
                                    fidoSession,
                                    transactionId,
                                    transactionText,
                                    signCallback
                                )
                            }
                    }
                }
            }
        }
    }
}
