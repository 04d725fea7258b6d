package config

/**
 * The screens' remote configuration, which the splash and notification-detail view models look up
 * through Koin.
 */
interface ConfigRepository
