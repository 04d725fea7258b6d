/*
 * Koin definition creating SaveUserDocumentUseCase with its remembered-user data source resolved
 * from the scope.
 */
package app.di6

import app.user.SaveUserDocumentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ProfileRepositoryDefinition: Scope.(parametersHolder: ParametersHolder) -> SaveUserDocumentUseCase = {
    SaveUserDocumentUseCase(
        rememberedUserDataSource = get()
    )
}
