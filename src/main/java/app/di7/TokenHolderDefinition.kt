/*
 * Koin definition that builds a GetUserTypeUseCase around one dependency resolved from the scope;
 * parameters passed at injection are ignored.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.user.GetUserTypeUseCase

internal class TokenHolderDefinition : Function2<Scope, ParametersHolder, GetUserTypeUseCase> {
  override fun invoke(scope: Scope, params: ParametersHolder): GetUserTypeUseCase = GetUserTypeUseCase(scope.get())

  internal companion object {
    val instance = TokenHolderDefinition()
  }
}
