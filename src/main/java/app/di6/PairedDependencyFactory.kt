package app.di6

import app.controls.StatefulControls
import app.controls.Toggleable
import app.fido3.FidoFeatureFlag
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a FidoFeatureFlag from an optional StatefulControls and a required Toggleable, both
 * looked up in the scope.
 */
internal class PairedDependencyFactory : Lambda<FidoFeatureFlag>, Function2<Scope, ParametersHolder, FidoFeatureFlag> {
  public constructor(value: Int): super(value)

  /**
   * getOrNull gives null when no StatefulControls is registered, so construction still goes ahead,
   * but a missing Toggleable makes get fail.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): FidoFeatureFlag
      = FidoFeatureFlag(
      scope.getOrNull<StatefulControls>(),
      scope.get<Toggleable>())

  public companion object {
    @JvmField
    public val INSTANCE: PairedDependencyFactory = PairedDependencyFactory(2)
  }
}
