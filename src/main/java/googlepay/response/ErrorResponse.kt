package googlepay.response

import androidx.annotation.Keep

/** The error answer of the Google Pay commands. */
@Keep
data class ErrorResponse(val message: String?)
