package app.di7

import settings.SingleAppVersionsObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both constructor arguments are resolved by type, so each needs its own matching binding.
 */
internal class PairedServiceDefinition : Function2<Scope, ParametersHolder, SingleAppVersionsObserver> {
  override fun invoke(p1: Scope, p2: ParametersHolder): SingleAppVersionsObserver = SingleAppVersionsObserver(
    p1.get(),
    p1.get(),
  )

  internal companion object {
    val instance = PairedServiceDefinition()
  }
}
