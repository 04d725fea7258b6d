/*
 * Builds a DetailUseCase from a KoinServiceHolder and a DeeplinkDispatch, forwarding the caller's
 * first injection parameter into the holder's own resolution.
 */
package app.di6

import app.action2.KoinServiceHolder
import app.deeplink.DeeplinkDispatch
import app.notification.detail.DetailUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class DetailViewModelFactory : Lambda<DetailUseCase>, Function2<Scope, ParametersHolder, DetailUseCase> {
  public constructor(value: Int): super(value)

  /**
   * component1 reads position 0 as an Int and fails if the caller passed no parameter there; that
   * Int is wrapped in IntValueProvider and becomes the parameters for the KoinServiceHolder
   * lookup.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): DetailUseCase
      = DetailUseCase(
      scope.get<KoinServiceHolder>(parameters = IntValueProvider(parameters.component1<Int>())),
      scope.get<DeeplinkDispatch>())

  public companion object {
    @JvmField
    public val INSTANCE: DetailViewModelFactory = DetailViewModelFactory(2)
  }
}
