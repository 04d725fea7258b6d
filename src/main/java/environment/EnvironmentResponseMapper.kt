/*
 * Casts untyped input to RemoteConfig and builds an AppConfiguration, mapping each environment
 * through EnvironmentItemMapper.
 */
package environment

import app.config3.AppConfiguration
import config.RemoteConfig

class EnvironmentResponseMapper {
    val environmentMapper = EnvironmentItemMapper()

    fun map(input: Any?): Any {
        // A null input gives empty use and environments; a non-null input of another type throws
        // ClassCastException.
        val response = input as RemoteConfig?
        val envList = response?.environments
            ?.map { environmentMapper.map(it) } ?: emptyList()
        return AppConfiguration(response?.use ?: "", envList)
    }
}
