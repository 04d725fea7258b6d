/*
 * Koin definition that builds a SavePnnCustomerUseCase around one dependency resolved by inferred
 * type from the scope that invokes it.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.user.SavePnnCustomerUseCase

internal class DeviceWrapperDefinition : Function2<Scope, ParametersHolder, SavePnnCustomerUseCase> {
  override fun invoke(scope: Scope, params: ParametersHolder): SavePnnCustomerUseCase = SavePnnCustomerUseCase(scope.get())

  internal companion object {
    val instance = DeviceWrapperDefinition()
  }
}
