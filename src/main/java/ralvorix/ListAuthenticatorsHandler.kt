package ralvorix

import com.rensatec.plugin.naturalauthentication.domain.model.ListAuthenticatorsParams
import app.plugin.ResultSender
import app.provider.FidoSdkProvider
import errors.ErrorCode2

/**
 * Handler invocado al listar los autenticadores de un usuario.
 *
 * Por cada llamada a [handle] delega en el cliente Fido
 * una lista con todos los autenticadores del usuario.
 *
 * @property provider El proveedor de instancias del SDK de FIDO
 */
class ListAuthenticatorsHandler : FidoBaseHandler<ListAuthenticatorsParams>(ListAuthenticatorsParams::class.java) {

    val provider = FidoSdkProvider()

    /**
     * Obtiene todos los autenticadores del usuario y los devuelve.
     *
     * Los parametros de entrada tienen la forma siguiente:
     * <pre>
     *     {
     *         "userId": String
     *     }
     * </pre>
     * y son de tipo [ListAuthenticatorsParams].
     *
     * @param params El [ListAuthenticatorsParams] recibido con los datos de la
     * lista de autenticadores a listar
     *
     * @param callback Establece el resultado o error de esta operacion en el parametro [callback]
     */
    override fun dispatch(params: ListAuthenticatorsParams?, callback: ResultSender) {
        // Only a null params reaches this branch. The early return ends handle, so no session is
        // started for it.
        val listAuthenticatorsParams = params ?: run {
            return callback.error(ErrorCode2.ErrorMalformedParam)
        }

        // The user id selects the session. Any failure without a more specific code is reported as
        // ErrorListAuthenticators.
        executeWithSession(
            callback = callback,
            error = AuthenticatorErrorCode.ErrorListAuthenticators,
            userId = listAuthenticatorsParams.userId,
            block = ListAuthenticatorsAction(this, callback)
        )
    }
}
