package ralvorix

import com.rensatec.plugin.naturalauthentication.domain.model.OobAuthenticateParams
import app.plugin.ResultSender
import app.provider.FidoSdkProvider
import errors.ErrorCode2

/**
 * Handler invocado una vez que se haya recibido el OOB y, enviado por paremetro,
 * se confirma la autenticacion de uno o varios autenticadores ya previamente registrados.
 *
 * Por cada llamada a [handle] delega en el cliente Fido
 * operacion de autenticacion del OOB recibido por paremetro.
 *
 * @property provider El proveedor de instancias del SDK de FIDO
 */
class OobAuthenticateHandler : FidoBaseHandler<OobAuthenticateParams>(OobAuthenticateParams::class.java) {

    val provider = FidoSdkProvider()

    /**
     * Autentica el OOB enviado por parámetros
     *
     * Los parametros de entrada tienen la forma siguiente:
     * <pre>
     *     {
     *         "action": String
     *         "userId": String
     *         "oobData": String
     *         "confirmationRequired": bool
     *     }
     * </pre>
     * y son de tipo [OobAuthenticateParams].
     *
     * @param params El [OobAuthenticateParams] recibido con los datos para autenticar
     * el oob.
     *
     * @param callback Establece el resultado o error de esta operacion en el parametro [callback]
     */
    override fun dispatch(params: OobAuthenticateParams?, callback: ResultSender) {
        // Only a null params reaches this branch. The early return means no session is started.
        val oobAuthenticateParams = params ?: run {
            return callback.error(ErrorCode2.ErrorMalformedParam)
        }

        // Only the action "oob_authenticate" maps to ErrorAuthenticate. Any other value falls back
        // to ErrorDefault.
        val errorCode = if (oobAuthenticateParams.action == "oob_authenticate")
            AuthenticatorErrorCode.ErrorAuthenticate
        else ErrorCode2.ErrorDefault

        // The user id selects the session. The callback receives the whole params, so it can check
        // the action and the OOB data.
        executeWithSession(
            callback = callback,
            error = errorCode,
            userId = oobAuthenticateParams.userId,
            block = OobAuthenticateCallback(oobAuthenticateParams, this, callback)
        )
    }
}
