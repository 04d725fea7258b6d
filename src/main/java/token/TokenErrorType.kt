/*
 * Lists token errors with fixed codes and messages and exposes them through ErrorCode, so callers
 * read the code and message without knowing the enum; MeldaRenError.toError maps five of its error
 * types to these entries.
 */
package token

import errors.ErrorCode

/**
 * Codes run 1100 to 1105; CLIENT_NOT_INITIALIZED has no mapping from MeldaRenError, which sends
 * NO_ACTIVE_CLIENT to UnknownError.
 */
enum class TokenErrorType(override val code: Int, override val message: String) : ErrorCode {
    CLIENT_NOT_INITIALIZED(
        code = 1100,
        message = "Ether token client hasn't been initialized"
    ),
    DENIED_STORAGE_ACCESS(
        code = 1101,
        message = "The storage has denied the access"
    ),
    TOKEN_NOT_FOUND(
        code = 1102,
        message = "Token not found"
    ),
    INVALID_OCRA_SUITE(
        code = 1103,
        message = "Invalid ocra suite configuration"
    ),
    TOKEN_IS_NOT_ACTIVE(
        code = 1104,
        message = "Token hasn't been activated"
    ),
    BAD_TOKEN_ACTIVATION(
        code = 1105,
        message = "Token activation failed"
    ),
}
