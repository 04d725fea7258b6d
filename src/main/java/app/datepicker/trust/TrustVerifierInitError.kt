package app.datepicker.trust

import errors.SdkError as TrustException

data class TrustVerifierInitError(
    val extra: String?,
    override val code: Int = 3001,
    override val message: String = extra ?: "Trust verifier is not available",
) : TrustException(code, message)
