package app.fido2

import app.plugin.ResultSender
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import errors.ErrorCode
import org.json.JSONObject

/**
 * Base of the FIDO SDK's callbacks of the page's FIDO commands: each answers the command once,
 * through [callback], with the operation's result or its error.
 */
internal abstract class FidoCallbackBase(protected val callback: ResultSender) {

    /** Answers the command with the result's fields. */
    fun resolve(result: Map<String, Any?>) {
        callback.sendResult(0, JSONObject(result))
    }

    fun reportError(error: ErrorCode) {
        callback.error(error)
    }

    /** Answers with the SDK's error: its code and its message. */
    fun reportFidoError(error: FidoException) {
        callback.sendResult(1, JSONObject().put("code", error.errorCode).put("message", error.fidoError.genericMessage))
    }
}

/** The session's fields (user, country, policy), with the operation's own fields after them. */
internal fun FidoSession.toMap(vararg fields: Pair<String, Any?>): Map<String, Any?> =
    linkedMapOf<String, Any?>("userId" to userId, "country" to country, "policy" to policy).apply { putAll(fields) }
