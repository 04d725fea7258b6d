/*
 * Starts a fresh session for a given customer session id and reports the session's result through
 * the optional callback.
 */
package app.command

import app.plugin.ResultSender
import com.rensatec.meltatec.data.params.StartNewSessionParams
import error.codes.ErrorMapper
import app.params.ParamFilter
import web.handler.BaseWebHandler
import app.result4.Result2
import app.util.AppUtils

@Suppress("UNCHECKED_CAST")
class StartNewSessionCommand(type: Class<StartNewSessionParams>, validator: ParamFilter<*>) :
    BaseWebHandler<StartNewSessionParams>(type, validator as ParamFilter<StartNewSessionParams>) {
    override fun dispatch(params: StartNewSessionParams?, callback: ResultSender?) {
        // A null params or a null customerSessionId makes the !! throw NullPointerException, so
        // startNewSession is never reached.
        val result = AppUtils.session.startNewSession(
            params?.customerSessionId!!
        )

        // The callback is nullable, so a null sender drops the reply.
        if (result is Result2.Success)  {
            callback?.success()
        } else if (result is Result2.Error) {
            callback?.error(
                ErrorMapper.toErrorCode(result.exception)
            )
        }
    }
}
