package app.login.form

/**
 * The kinds of login failure that the error modals tell apart; each selects the route of its
 * modal.
 */
enum class ErrorType {
    INVALID_PASSWORD_ROUTE,
    INVALID_PASSWORD_MAX_ATTEMPTS,
    BLOCKED_PASSWORD,
    BLOCKED_USER,
    FRAUD_BLOCKED_USER_ROUTE,
    UNAVAILABLE_SERVICE,
    GENERIC_ERROR,
}
