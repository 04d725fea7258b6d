/*
 * Resolves RemoteConfig from the scope and returns its flag value unchanged, ignoring any
 * parameters passed to the definition.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remoteconfig.RemoteConfig

class ConfigFlagGetter : Lambda<Boolean>(2), Function2<Scope, ParametersHolder, Boolean> {
    override fun invoke(scope: Scope, params: ParametersHolder): Boolean {
        return scope.get<RemoteConfig>().flag
    }

    companion object {
        @JvmField
        val INSTANCE: ConfigFlagGetter = ConfigFlagGetter()
    }
}
