/*
 * Builds a FeatureRepository over the AppSettingsRepository from the appsettings package, which is
 * a different type from the network.api one of the same name.
 */
package app.di6

import appsettings.AppSettingsRepository
import features.FeatureRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class FeatureRepositoryFactory : Lambda<FeatureRepository>, Function2<Scope, ParametersHolder, FeatureRepository> {
  public constructor(value: Int): super(value)

  /**
   * Fails if that repository cannot be resolved; the parameters argument is unused.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): FeatureRepository
      = FeatureRepository(scope.get<AppSettingsRepository>())

  public companion object {
    @JvmField
    public val INSTANCE: FeatureRepositoryFactory = FeatureRepositoryFactory(2)
  }
}
