/*
 * SdkError with default code 3000 and a message about missing X509TrustManager implementations.
 */
package app.datepicker.trust

import errors.SdkError

data class TrustMangerNotAvailable(override val code : Int = 3000, override val message: String = "Error initialising verifier. No X509TrustManager implementations available.") : SdkError(code, message)
