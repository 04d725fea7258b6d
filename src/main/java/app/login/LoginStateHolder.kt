package app.login

/**
 * The state of the login screen, kept for the view model's scope. The login view model resolves it from Koin on first use.
 */
class LoginStateHolder
