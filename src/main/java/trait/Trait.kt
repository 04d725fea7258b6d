/*
 * Wraps an operation so that callers get a Result2 instead of an exception. execute runs perform
 * and wraps its value as a success, while any Throwable is logged and returned as an error result.
 */
package trait

import app.crypto4.CryptoUtils
import com.rensatec.ethermobilesdk.token.logger.logError
import error.ErrorType
import error.MeldaRenError
import error.MeldaRenInternalError
import error.Result2
import error.Result2.ErrorResult
import error.Result2.SuccessResult
import logging.LogDispatcher

abstract class Trait<Request, Result> {

    val tracker = CryptoUtils()

    abstract suspend fun perform(request: Request): Result

    suspend fun execute(request: Request): Result2<Result> {
        return try {
            SuccessResult(perform(request))

        } catch (throwable: Throwable) {
            LogDispatcher.logError(throwable, javaClass)

            // A MeldaRenError passes through as it is, and an internal error keeps its type and
            // cause. Anything else becomes UNKNOWN.
            val error = when (throwable) {
                is MeldaRenError -> throwable
                is MeldaRenInternalError -> MeldaRenError(throwable.type, throwable.ex)
                else -> MeldaRenError(ErrorType.UNKNOWN, throwable)
            }

            ErrorResult(error)
        }
    }
}
