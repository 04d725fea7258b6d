/*
 * Koin definition that wraps a resolved dependency and the fixed number 30 in a
 * NaturalAuthenticationConfig, then builds a NaturalAuthenticator from it; ExternalDeviceModules
 * registers it as a singleton.
 */
package app.di7

import app.cytedor.NaturalAuthenticationConfig
import app.cytedor.NaturalAuthenticator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FidoRetryDefinition : Function2<Scope, ParametersHolder, NaturalAuthenticator> {
  override fun invoke(scope: Scope, params: ParametersHolder): NaturalAuthenticator = NaturalAuthenticator(
    NaturalAuthenticationConfig(
      scope.get(),
      30,
    ),
  )

  internal companion object {
    val instance = FidoRetryDefinition()
  }
}
