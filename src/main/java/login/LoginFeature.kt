package login

/**
 * The login feature as the rest of the app sees it, resolved from Koin.
 */
interface LoginFeature
