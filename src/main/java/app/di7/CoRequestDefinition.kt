/*
 * Koin definition that builds a PnnUserDataSource, passing it one dependency whose type Koin
 * infers from the constructor parameter.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.storage.PnnUserDataSource

internal class CoRequestDefinition : Function2<Scope, ParametersHolder, PnnUserDataSource> {
  override fun invoke(scope: Scope, params: ParametersHolder): PnnUserDataSource = PnnUserDataSource(scope.get())

  internal companion object {
    val instance = CoRequestDefinition()
  }
}
