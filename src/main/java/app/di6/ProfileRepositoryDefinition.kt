package app.di6

import app.user.SaveUserDocumentUseCase
import parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ProfileRepositoryDefinition: Scope.(parametersHolder: ParametersHolder) -> SaveUserDocumentUseCase = {
    SaveUserDocumentUseCase(
        rememberedUserRepository = get()
    )
}
