/*
 * Koin definition that builds GetCustomerUseCase from four positional dependencies.
 */
package app.di6

import login.GetCustomerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReaderFactory : Function2<Scope, ParametersHolder, GetCustomerUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCustomerUseCase {
        // Each get is resolved by the type the constructor expects at its position.
        return GetCustomerUseCase(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
