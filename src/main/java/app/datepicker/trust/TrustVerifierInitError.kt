/*
 * SdkError with default code 3001; its message is extra, or a fixed fallback when extra is null.
 */
package app.datepicker.trust

import errors.SdkError

data class TrustVerifierInitError(
    val extra: String?,
    override val code: Int = 3001,
    override val message: String = extra ?: "Trust verifier is not available",
) : SdkError(code, message)
