package app.login

/**
 * The activities of the login flow. The login view model resolves it from Koin on first use.
 */
class ActivityRegistry
