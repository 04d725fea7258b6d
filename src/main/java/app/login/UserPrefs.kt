package app.login

/**
 * The preferences of the user who logs in. The login view model resolves it from Koin on first use.
 */
class UserPrefs
