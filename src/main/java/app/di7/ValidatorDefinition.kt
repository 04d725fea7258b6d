package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.user.StoreUserTypeUseCase

/**
 * Builds a StoreUserTypeUseCase from its single resolved dependency.
 */
internal class ValidatorDefinition : Function2<Scope, ParametersHolder, StoreUserTypeUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): StoreUserTypeUseCase = StoreUserTypeUseCase(p1.get())

  internal companion object {
    val instance = ValidatorDefinition()
  }
}
