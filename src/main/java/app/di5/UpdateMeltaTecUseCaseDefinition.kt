/*
 * Koin definition that builds UpdateMeltaTecUseCase from the manager and session token generator
 * found in the same scope.
 */
package app.di5

import app.meltatec.UpdateMeltaTecUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UpdateMeltaTecUseCaseDefinition: Function2<Scope, ParametersHolder, UpdateMeltaTecUseCase> = { scope, _ ->
    UpdateMeltaTecUseCase(
        meltaTecManager = scope.get(),
        sessionTokenGenerator = scope.get(),
    )
}
