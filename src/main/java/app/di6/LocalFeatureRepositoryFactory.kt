/*
 * Builds a LocalFeatureRepository over the AppSettingsRepository from the appsettings package,
 * which is not the network.api type of the same name.
 */
package app.di6

import appsettings.AppSettingsRepository
import features.LocalFeatureRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class LocalFeatureRepositoryFactory : Lambda<LocalFeatureRepository>, Function2<Scope, ParametersHolder, LocalFeatureRepository> {
  public constructor(value: Int): super(value)

  /**
   * Resolution fails if that repository is not registered; the parameters argument is ignored.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder):
      LocalFeatureRepository = LocalFeatureRepository(scope.get<AppSettingsRepository>())

  public companion object {
    @JvmField
    public val INSTANCE: LocalFeatureRepositoryFactory = LocalFeatureRepositoryFactory(2)
  }
}
