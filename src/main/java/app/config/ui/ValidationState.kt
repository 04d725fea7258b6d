package app.config.ui

/** The state an input field reports after each validation: no failed rule, or a failed one shown. */
enum class ValidationState {
    DEFAULT,
    ERROR
}
