package configurator

/**
 * How a profile's login is configured: the global granting-ticket flow or the JWT flow.
 */
enum class ConfiguratorType {
    GLOBAL,
    JWT,
}
