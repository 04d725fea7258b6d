/*
 * Logs the error's message along with its cause, then throws the error itself.
 */
package renvevel.internal

import errors.SdkError

internal fun logAndThrow(error: SdkError, e: Throwable?): Nothing {
  logError(error.message, e)
  throw error
}
