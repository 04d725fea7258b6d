package ralvorix

import android.app.Activity
import app.cytedor.NaturalAuthenticator
import app.plugin.ResultSender
import app.result.ErrorCode
import app.result.ErrorCode2
import app.user.AppUtils
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import app.geolocation.command.WatchLocationLauncher
import web.handler.BaseWebHandler

/**
 * Base class for FIDO handlers that run against the current activity and a FIDO session.
 * Holds the NaturalAuthenticator SDK instance and session configuration.
 * Provides common session execution logic with error handling.
 *
 * @param T The parameter type for this handler
 */
abstract class FidoBaseHandler<T>(clazz: Class<T>): BaseWebHandler<T>(clazz, 0) {
    /**
     * Both values are resolved on first use, so AppUtils only needs to be ready by the time a
     * dispatch runs.
     */
    val tenant = lazy { AppUtils.config.tenant() }
    val sdk = lazy { AppUtils.naturalAuthentication }

    fun executeWithSession(
        callback: ResultSender,
        error: ErrorCode,
        userId: String,
        block: (NaturalAuthenticator?, Activity, FidoSession) -> Unit
    ) {
        try {
            // A failed instance() lookup reports ErrorDefault. Only a thrown exception uses the
            // caller-specific error code.
            fidoHelper.instance().onSuccess {
                WatchLocationLauncher(userId, this, block, 1).invoke(it)
            }.onFailure {
                callback.error(ErrorCode2.ErrorDefault)
            }
        } catch (e: Exception) {
            callback.error(error)
        }
    }
}
