/*
 * Base for web handlers that reduce a request to one launcher call: subclasses supply only the
 * Boolean canHandle, and the final dispatch turns it into a callback.
 */
package app.launcher.action

import app.params.ParamFilter
import app.launcher2.IntentLauncher
import app.plugin.ResultSender
import errors.ErrorCode2
import web.handler.BaseWebHandler

abstract class LaunchActionHandler<T>(
    clazz: Class<T>,
    protected val launcher: IntentLauncher,
    filter: ParamFilter<T>
) : BaseWebHandler<T>(clazz, filter) {

    final override fun dispatch(params: T, callback: ResultSender) {
        if (canHandle(params)) {
            callback.success()
        } else {
            // Every false result maps to the same error code, so callers cannot tell which
            // launcher step failed.
            callback.error(ErrorCode2.ErrorDefault)
        }
    }

    protected abstract fun canHandle(params: T): Boolean
}
