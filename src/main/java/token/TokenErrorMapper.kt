package token

import error.MeldaRenError
import errors.ErrorCode

fun MeldaRenError.toError(): ErrorCode {
    return when (type) {
        MeldaRenError.Type.DENIED_STORAGE_ACCESS -> TokenErrorType.DENIED_STORAGE_ACCESS
        MeldaRenError.Type.TOKEN_NOT_FOUND -> TokenErrorType.TOKEN_NOT_FOUND
        MeldaRenError.Type.INVALID_OCRA_SUITE -> TokenErrorType.INVALID_OCRA_SUITE
        MeldaRenError.Type.TOKEN_IS_NOT_ACTIVE -> TokenErrorType.TOKEN_IS_NOT_ACTIVE
        MeldaRenError.Type.BAD_TOKEN_ACTIVATION -> TokenErrorType.BAD_TOKEN_ACTIVATION
        // Exhaustive when: adding a new MeldaRenError.Type fails compilation until it is mapped;
        // a null message falls back to "Unexpected Error".
        MeldaRenError.Type.UNEXPECTED,
        MeldaRenError.Type.NO_ACTIVE_CLIENT -> UnknownError(
            message = this.message ?: "Unexpected Error"
        )
    }
}
