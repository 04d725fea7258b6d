package app.ui.handlers

/**
 * The buttons of the remembered-user form whose taps FormViewModel turns into login events.
 */
enum class ExtensionStarter {
    PRIMARY,
    BACK,
    BIOMETRIC
}
