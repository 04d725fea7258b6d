/*
 * Koin definition that ignores scope and parameters and returns a new ScheduledShutdownChecker on
 * each call.
 */
package app.di5

import app.landing.sections.ScheduledShutdownChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ScheduledShutdownCheckerDefinition: Function2<Scope, ParametersHolder, ScheduledShutdownChecker> = { _, _ ->
    ScheduledShutdownChecker()
}
