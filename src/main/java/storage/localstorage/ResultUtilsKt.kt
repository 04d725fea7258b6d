package storage.localstorage

import logging.LogDispatcher
import logmodel.ErrorLog
import app.result6.Result2
import result.Result

fun <T> Result<T>.unwrapOrLog(): T? {
    return when (this) {
        is Result.Success -> value
        is Result.Failure -> {
            val ex = value
            // This is the class of the Failure instance, and its simple name is the logged origin.
            val origin = javaClass
            // A placeholder keeps the log message non-null when the exception has none.
            val message = ex.message ?: "<no_message>"

            LogDispatcher.log(
                "com.rensatec.localstorage",
                ErrorLog(60000, "6.0.0", ex, origin.simpleName, message, emptyMap())
            )

            // The failure is only logged, so callers see null for both a failed result and a
            // successful null.
            return null
        }
    }
}

/** The call form that the ciphers use, on the keystore cipher's result: its value, or null (logged) for a failure. */
fun <T> unwrapOrLog(result: Result2<T>): T? = when (result) {
    is Result2.Success -> result.value
    is Result2.Failure -> Result.Failure(result.exception).unwrapOrLog()
}
