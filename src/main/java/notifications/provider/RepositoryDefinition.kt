/*
 * Koin definition that ignores its scope and parameters and returns a new DeeplinkInfoMapper.
 */
package notifications.provider

import app.notifications.mapper.DeeplinkInfoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryDefinition = { service: Scope, _: ParametersHolder ->
    DeeplinkInfoMapper()
}
