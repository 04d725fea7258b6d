package app.login

/**
 * The user agent that the login requests carry. The login view model resolves it from Koin on first use.
 */
class UserAgentHolder
