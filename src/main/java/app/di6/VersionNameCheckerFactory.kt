/*
 * Koin definition that gives VersionNameChecker the scope's AppVersionStorage, the same dependency
 * that VersionNameFactory resolves for AppVersionLongSource.
 */
package app.di6

import app.detection2.VersionNameChecker
import app.storage5.AppVersionStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VersionNameCheckerFactory : Function2<Scope, ParametersHolder, VersionNameChecker> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): VersionNameChecker =
        VersionNameChecker(
            factory.get<AppVersionStorage>(),
        )
}
