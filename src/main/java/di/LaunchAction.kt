/*
 * Runs a suspending block against an AppContext built from the Application; any throwable is
 * printed and reported as the default error.
 */
package di

import android.app.Application
import app.plugin.ResultSender
import appcontext.AppContext
import errors.ErrorCode2

suspend fun Application.launchAction(
    block: suspend AppContext.() -> Unit,
    resultSender: ResultSender,
) {
    try {
        block.invoke(AppContext(this))
    } catch (ex: Throwable) {
        ex.printStackTrace()
        resultSender.error(ErrorCode2.ErrorDefault)
    }
}
