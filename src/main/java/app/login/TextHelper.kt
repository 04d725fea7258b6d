package app.login

/**
 * The texts of the login screen. The login view model resolves it from Koin on first use.
 */
class TextHelper
