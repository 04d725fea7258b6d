/*
 * Parameter factory that yields a holder with the single value true, used when resolving
 * DeleteUserDataUseCase.
 */
package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal val TrueProviderDefinition: () -> ParametersHolder = {
    parametersOf(true)
}
