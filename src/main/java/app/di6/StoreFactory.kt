/*
 * Koin definition that makes a fresh CrashlyticsReporter on each call, with nothing taken from the
 * scope or parameters.
 */
package app.di6

import crashlytics.CrashlyticsReporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StoreFactory : Function2<Scope, ParametersHolder, CrashlyticsReporter> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): CrashlyticsReporter = CrashlyticsReporter()
}
