/*
 * Koin definition that builds a SegmentResolver from the scope's AppSettingsRepository and
 * StorageRouter, resolving both on each call and ignoring definition parameters.
 */
package app.di6

import app.storage2.StorageRouter
import appsettings.AppSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import segments.SegmentResolver

object SegmentResolverFactory : Function2<Scope, ParametersHolder, SegmentResolver> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): SegmentResolver =
        SegmentResolver(
            factory.get<AppSettingsRepository>(),
            factory.get<StorageRouter>(),
        )
}
