/*
 * Koin definition that ignores its scope and parameters and builds a new ActionLauncher each time.
 */
package app.di5

import app.launcher.ActionLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ActionLauncherDefinition: Function2<Scope, ParametersHolder, ActionLauncher> = { _, _ ->
    ActionLauncher()
}
