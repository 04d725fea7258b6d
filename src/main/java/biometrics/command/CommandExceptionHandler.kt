/*
 * Coroutine context element that turns any uncaught exception from the command's coroutine into a
 * default error on that command's callback; the exception details are not passed on.
 */
package biometrics.command

import errors.ErrorCode2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CommandExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val command: BiometricCommand
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        command.callback().error(ErrorCode2.ErrorDefault)
    }
}
