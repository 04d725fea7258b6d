/*
 * Reads the endpoint from the RemoteConfig in the resolving scope, so the value reflects that
 * config at the moment of resolution; the parameters are ignored.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remoteconfig.RemoteConfig

class ConfigEndpointResolver : Lambda<String>(2), Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, params: ParametersHolder): String {
        return scope.get<RemoteConfig>().endpoint
    }

    companion object {
        @JvmField
        val INSTANCE: ConfigEndpointResolver = ConfigEndpointResolver()
    }
}
