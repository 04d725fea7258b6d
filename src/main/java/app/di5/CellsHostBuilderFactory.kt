/*
 * Koin definition that returns a fresh, unconfigured CellsHost.Builder on every call, ignoring
 * both the scope and the supplied parameters.
 */
package app.di5

import app.cells.host.CellsHost
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CellsHostBuilderFactory : (Scope, ParametersHolder) -> CellsHost.Builder {
    override fun invoke(scope: Scope, params: ParametersHolder): CellsHost.Builder = with(AppModules.appModule) {
        CellsHost.Builder()
    }
}
