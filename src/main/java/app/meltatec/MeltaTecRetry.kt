package app.meltatec

import app.result4.Result2
import logging.Logger2

/** Runs the operation up to three times and reports whether one attempt succeeded. */
fun retryOperation(operation: () -> Result2<Unit>): Boolean {
    // At most three attempts, returning on the first success.
    repeat(3) {
        val result = operation()
        // Success is detected by equality with Success(Unit).
        if (result == Result2.Success(Unit)) {
            return true
        }
        (result as Result2.Error<*>).exception.message?.let {
            Logger2.log("[StartMeltaTec] $it")
        }
    }
    return false
}
