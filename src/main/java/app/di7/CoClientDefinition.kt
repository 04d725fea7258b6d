/*
 * Koin definition that builds a DeviceAccessChecker from one dependency resolved by inferred type
 * and a new SignMethodReader created on each call.
 */
package app.di7

import app.biometry.DeviceAccessChecker
import app.biometry.SignMethodReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CoClientDefinition : Function2<Scope, ParametersHolder, DeviceAccessChecker> {
  override fun invoke(scope: Scope, params: ParametersHolder): DeviceAccessChecker = DeviceAccessChecker(
    scope.get(),
    SignMethodReader(),
  )

  internal companion object {
    val instance = CoClientDefinition()
  }
}
