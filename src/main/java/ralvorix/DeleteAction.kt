/*
 * Runs the delete operation chosen by params.action once a session is available. It has the same
 * function shape as the blocks other handlers pass to executeWithSession, and it carries its
 * params, the DeleteHandler and the ResultSender in fields. Every branch builds its callback from
 * handler.provider, so results reach the same ResultSender whichever operation runs.
 */
package ralvorix

import android.app.Activity
import com.rensatec.plugin.naturalauthentication.domain.model.DeleteParams
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import app.cytedor.NaturalAuthenticator
import app.plugin.ResultSender

/**
 * Acción de borrado: según `params.action` invoca la operación correspondiente.
 *
 * - `one`             → `deleteAuthenticator(authHandler, deviceId, activity, session, callback)`
 * - `locally`         → `deleteAuthenticatorLocally(authHandler, activity, session, callback)`
 * - `all`             → `deleteAllAuthenticators(activity, session, callback)`
 * - `all_locally`     → borrado local de todos los autenticadores
 * - `all_from_device` → `deleteAllAuthenticatorsFromDevice(deviceId, activity, session, callback)`
 *
 * Si el autenticador tiene un error de inicialización, se reporta al callback en lugar de llamar al SDK.
 */
class DeleteAction(
    private val params: DeleteParams,
    private val handler: DeleteHandler,
    private val callback: ResultSender,
) : (NaturalAuthenticator?, Activity, FidoSession) -> Unit {
    override fun invoke(authenticator: NaturalAuthenticator?, activity: Activity, session: FidoSession) {
        // An action that matches no branch, or a null authenticator in any branch, ends the call
        // without touching the callback.
        when (params.action) {
            "one" -> if (authenticator != null) {
                val handlerParam = params.authHandler
                val id = params.deviceId
                val deleteCallback = handler.provider.deleteCallbackOf(callback)
                val initError = authenticator.initError
                if (initError != null) {
                    // Single-authenticator failures ("one" and "locally") pass the authHandler to
                    // deleteOneFailed, while the all-authenticator branches use deleteAllFailed
                    // without it.
                    deleteCallback.deleteOneFailed(session, initError, handlerParam)
                } else {
                    // Here the authenticator is addressed by authHandler plus deviceId, whereas
                    // "locally" passes only authHandler.
                    authenticator.fidoSdk?.deleteAuthenticator(handlerParam, id, activity, session, deleteCallback)
                }
            }

            "locally" -> if (authenticator != null) {
                val handlerParam = params.authHandler
                val deleteCallback = handler.provider.deleteCallbackOf(callback)
                val initError = authenticator.initError
                if (initError != null) {
                    deleteCallback.deleteOneFailed(session, initError, handlerParam)
                } else {
                    authenticator.fidoSdk?.deleteAuthenticatorLocally(handlerParam, activity, session, deleteCallback)
                }
            }

            "all" -> if (authenticator != null) {
                val deleteCallback = handler.provider.deleteCallbackOf(callback)
                val initError = authenticator.initError
                if (initError != null) {
                    deleteCallback.deleteAllFailed(session, initError)
                } else {
                    authenticator.fidoSdk?.deleteAllAuthenticators(activity, session, deleteCallback)
                }
            }

            "all_locally" -> if (authenticator != null) {
                // Unlike the other branches, this calls deleteAllAuthenticators on the
                // NaturalAuthenticator itself rather than on fidoSdk, and reads no initError
                // before the call.
                authenticator.deleteAllAuthenticators(activity, session, handler.provider.deleteCallbackOf(callback))
            }

            "all_from_device" -> if (authenticator != null) {
                val id = params.deviceId
                val deleteCallback = handler.provider.deleteCallbackOf(callback)
                val initError = authenticator.initError
                if (initError != null) {
                    deleteCallback.deleteAllFailed(session, initError)
                } else {
                    // deviceId is the only request value passed on; authHandler is not used in
                    // this branch.
                    authenticator.fidoSdk?.deleteAllAuthenticatorsFromDevice(id, activity, session, deleteCallback)
                }
            }
            else -> {}
        }
    }
}
