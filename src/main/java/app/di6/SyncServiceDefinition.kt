/*
 * Koin definition creating SyncRouter, with its storage manager and coroutine executor both
 * resolved from the scope.
 */
package app.di6

import app.router.SyncRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SyncServiceDefinition: Scope.(parametersHolder: ParametersHolder) -> SyncRouter = {
    SyncRouter(
        storageManager = get(),
        coroutineExecutor = get()
    )
}
