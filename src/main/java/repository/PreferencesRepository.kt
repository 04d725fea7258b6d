package repository

/**
 * The user's stored preferences, which the notification detail looks up through Koin when one is
 * bound (it asks with getOrNull and calls nothing on it yet).
 */
interface PreferencesRepository
