package detection

import geofencing.error.HttpErrorInfo

/**
 * The outcome of a call to the capture server: the HTTP error that it failed with, or the value
 * that it answered.
 */
open class DetectionError(@JvmField val error: HttpErrorInfo?, @JvmField val payload: Any?) {
    val httpError: HttpErrorInfo? get() = error
    val cause: HttpErrorInfo? get() = error
    val value: Any? get() = payload
    val data: Any? get() = payload
    val nfcDocument: Any? get() = payload

    fun isError(): Boolean = error != null
}
