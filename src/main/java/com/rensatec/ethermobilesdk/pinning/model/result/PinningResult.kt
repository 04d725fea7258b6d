/*
 * Holds a pinning outcome as either a value or an error type with an optional cause.
 */
package com.rensatec.ethermobilesdk.pinning.model.result

internal sealed class PinningResult<out T> {
    class Success<out T>(val value: T) : PinningResult<T>()

    data class Error<out T>(val type: ErrorType, val cause: Throwable? = null) : PinningResult<T>()
}
