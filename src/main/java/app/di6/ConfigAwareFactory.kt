/*
 * Supplies a ConfigAwareService wired to the menu version updater and analytics dispatchers.
 */
package app.di6

import core.dispatchers.AnalyticsDispatchers
import app.menu.usecase.MenuVersionUpdater
import config.ConfigAwareService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores parameters; both dependencies must be bound in the resolving scope or get throws.
 */
internal val ConfigAwareFactory: Function2<Scope, ParametersHolder, ConfigAwareService> = { scope, _ ->
    ConfigAwareService(
        configUpdater = scope.get<MenuVersionUpdater>(),
        analyticsDispatchers = scope.get<AnalyticsDispatchers>()
    )
}
