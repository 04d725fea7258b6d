/*
 * Groups certificate-validation errors as nested data classes, each an SdkError with its own
 * default code: 3100 for the handshake, 3101 for an expired certificate and 3102 for one not yet
 * valid. Each message is built from the date or from the optional extra text.
 */
package app.datepicker.trust

import errors.SdkError
import java.util.Date

sealed class TrustCertificateException : Throwable() {

    data class TrustServerHandshakeError(
        val extra: String?,
        override val code: Int = 3100,
        override val message: String = extra ?: "Trust server cannot be validated.",
    ) : SdkError(code, message)

    data class TrustDateAfterValidity(
        val date: Date,
        override val code: Int = 3101,
        override val message: String = "Certificate expired on $date",
    ) : SdkError(code, message)

    data class TrustDateBeforeValidity(
        val date: Date,
        override val code: Int = 3102,
        override val message: String = "Certificate not valid until $date",
    ) : SdkError(code, message)
}
