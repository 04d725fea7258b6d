/*
 * Koin definition that builds a StoreUserTypeUseCase around one scope-resolved dependency; if that
 * type has no binding, resolution throws.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.user.StoreUserTypeUseCase

internal class ValidatorDefinition : Function2<Scope, ParametersHolder, StoreUserTypeUseCase> {
  override fun invoke(scope: Scope, params: ParametersHolder): StoreUserTypeUseCase = StoreUserTypeUseCase(scope.get())

  internal companion object {
    val instance = ValidatorDefinition()
  }
}
