package app.input

/**
 * The kinds of text a form field takes, as the page names them ("default", "number", "password",
 * "numberPassword", "customPassword", "custom"); InputTypeParser reads the names.
 */
enum class InputType {
    DEFAULT,
    NUMBER,
    PASSWORD,
    PASSWORD_NUMBER,
    PASSWORD_CUSTOM,
    CUSTOM
}
