package error

/**
 * What went wrong in a token operation; MeldaRenError and MeldaRenInternalError carry one.
 */
enum class ErrorType {
    DENIED_STORAGE_ACCESS,
    TOKEN_NOT_FOUND,
    INVALID_OCRA_SUITE,
    TOKEN_IS_NOT_ACTIVE,
    BAD_TOKEN_ACTIVATION,
    ILLEGAL_STATE,
    UNEXPECTED,
    NO_ACTIVE_CLIENT,
    UNKNOWN,
}
