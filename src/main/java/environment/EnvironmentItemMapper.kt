/*
 * Converts a possibly null Environment into an EnvironmentConfiguration, using an empty id and an
 * empty web map when either is missing.
 */
package environment

import app.config3.EnvironmentConfiguration
import app.config3.WebConfigurationSet
import config.Environment

class EnvironmentItemMapper {
    internal fun map(env: Environment?): EnvironmentConfiguration {
        val id = env?.id ?: ""
        val web = WebConfigurationSet(env?.web ?: emptyMap())
        return EnvironmentConfiguration(id, web)
    }
}
