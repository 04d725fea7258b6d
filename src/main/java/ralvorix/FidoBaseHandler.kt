package ralvorix

import android.app.Activity
import app.cytedor.NaturalAuthenticator
import app.plugin.ResultSender
import app.user.AppUtils
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import com.rensatec.sl.ar.android.secsdk.fido.tools.FidoConfig
import errors.ErrorCode
import errors.ErrorCode2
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
    val tenant = lazy { AppUtils.label }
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
                // The session's country is the FIDO client's tenant, its policy the handler's.
                SessionAction(userId, FidoConfig.getProperty<String>(FidoConfig.Property.TENANT).orEmpty(), this, block).invoke(it)
            }.onFailure {
                callback.error(ErrorCode2.ErrorDefault)
            }
        } catch (e: Exception) {
            callback.error(error)
        }
    }
}
