package app.di6

import app.action2.KoinServiceHolder
import app.landing.sections.MarkSectionDeletedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The dependency is taken from the first parameter passed at injection time
internal val FactoryDefinition: Scope.(parametersHolder: ParametersHolder) -> MarkSectionDeletedUseCase = { (profileDocumentsRepositoryImpl: KoinServiceHolder) ->
    MarkSectionDeletedUseCase(
        provider = profileDocumentsRepositoryImpl
    )
}
