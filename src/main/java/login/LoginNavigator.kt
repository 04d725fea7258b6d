package login

/**
 * Opens the login screens, resolved from Koin.
 */
interface LoginNavigator
