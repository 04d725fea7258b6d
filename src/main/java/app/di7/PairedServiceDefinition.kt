/*
 * Koin definition that builds a SingleAppVersionsObserver from two dependencies, each resolved
 * from the scope by its declared constructor parameter type, in argument order.
 */
package app.di7

import settings.SingleAppVersionsObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PairedServiceDefinition : Function2<Scope, ParametersHolder, SingleAppVersionsObserver> {
  override fun invoke(scope: Scope, params: ParametersHolder): SingleAppVersionsObserver = SingleAppVersionsObserver(
    scope.get(),
    scope.get(),
  )

  internal companion object {
    val instance = PairedServiceDefinition()
  }
}
