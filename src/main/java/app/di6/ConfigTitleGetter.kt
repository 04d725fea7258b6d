/*
 * Yields the first part of the RemoteConfig title, falling back to an empty string when the title
 * or that first part is null, so this definition never resolves to null.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remoteconfig.RemoteConfig

class ConfigTitleGetter : Lambda<String>(2), Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, params: ParametersHolder): String {
        return scope.get<RemoteConfig>().title?.first ?: ""
    }

    companion object {
        @JvmField
        val INSTANCE: ConfigTitleGetter = ConfigTitleGetter()
    }
}
