package token

import error.ErrorType
import error.MeldaRenError
import errors.ErrorCode

fun MeldaRenError.toError(): ErrorCode {
    return when (type) {
        ErrorType.DENIED_STORAGE_ACCESS -> TokenErrorType.DENIED_STORAGE_ACCESS
        ErrorType.TOKEN_NOT_FOUND -> TokenErrorType.TOKEN_NOT_FOUND
        ErrorType.INVALID_OCRA_SUITE -> TokenErrorType.INVALID_OCRA_SUITE
        ErrorType.TOKEN_IS_NOT_ACTIVE -> TokenErrorType.TOKEN_IS_NOT_ACTIVE
        ErrorType.BAD_TOKEN_ACTIVATION -> TokenErrorType.BAD_TOKEN_ACTIVATION
        // Exhaustive when: adding a new MeldaRenError.Type fails compilation until it is mapped;
        // a null message falls back to "Unexpected Error".
        ErrorType.UNEXPECTED,
        ErrorType.NO_ACTIVE_CLIENT, ErrorType.ILLEGAL_STATE, ErrorType.UNKNOWN -> UnknownError(
            message = this.message ?: "Unexpected Error"
        )
    }
}
