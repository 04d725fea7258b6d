package detection

/**
 * Providers return one configuration for a single side, or a set keyed by document identifier.
 */
interface ConfigurationProvider {

    /**
     * Get all configurations from a list of its ids.
     */
    fun getConfigurations(identifiers: List<String>): ConfigurationSet

    /**
     * Get the configuration for the face side
     */
    fun get(): DetectionConfiguration

    /**
     * Get the configuration of the document with the given identifier.
     */
    fun get(identifier: String): DetectionConfiguration
}
