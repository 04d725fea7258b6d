/*
 * Exposes one ConfigurationRepository, given at construction, as a read-only property.
 */
package app.json

import repository.ConfigurationRepository

class ConfigurationHolder(
    val configurationRepository: ConfigurationRepository,
)
