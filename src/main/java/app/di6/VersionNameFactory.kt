/*
 * Koin definition that builds AppVersionLongSource over the scope's AppVersionStorage, as
 * VersionNameCheckerFactory does for its checker. Definition parameters are ignored.
 */
package app.di6

import app.detection2.AppVersionLongSource
import app.storage5.AppVersionStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VersionNameFactory : Function2<Scope, ParametersHolder, AppVersionLongSource> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): AppVersionLongSource =
        AppVersionLongSource(
            factory.get<AppVersionStorage>(),
        )
}
