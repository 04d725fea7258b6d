package exceptions

/**
 * A push service that the push manager does not hold, or that can't take a configuration.
 */
class ConfigurationException(message: String) : Exception(message) {
    companion object {
        @JvmField
        val NOT_FOUND = ConfigurationException("Handler Not Found")
    }
}
