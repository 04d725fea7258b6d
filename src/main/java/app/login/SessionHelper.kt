package app.login

/**
 * The session of the user who logs in. The login view model resolves it from Koin on first use.
 */
class SessionHelper
