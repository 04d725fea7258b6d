package app.di6

import configservice.ConfigAwareEntry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AppModules4's definition of the ConfigAwareEntry: a new one per lookup.
 */
internal object WebRequestFactory : (Scope, ParametersHolder) -> ConfigAwareEntry {
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigAwareEntry = ConfigAwareEntry()
}
