/*
 * Koin definition that ignores scope and parameters and returns a new DefaultAnalyticsDispatchers
 * each time it is invoked.
 */
package app.di5

import core.dispatchers.DefaultAnalyticsDispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AnalyticsDispatchersDefinition: Function2<Scope, ParametersHolder, DefaultAnalyticsDispatchers> = { _, _ ->
    DefaultAnalyticsDispatchers()
}
