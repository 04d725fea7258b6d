/*
 * Assembles the appsettings AppSettingsRepository from four things: a NetworkConfig for the remote
 * "settings" value, the network.api repository, the StorageRouter, and a flag saying whether the
 * app version has moved past the stored one.
 */
package app.di6

import app.storage2.StorageRouter
import app.storage5.AppVersionStorage
import appsettings.AppSettingsRepository
import kotlin.jvm.internal.Lambda
import network.api.NetworkConfig
import network2.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remoteconfig.RemoteConfig

public class SettingsBackedFactory : Lambda<AppSettingsRepository>, Function2<Scope, ParametersHolder, AppSettingsRepository> {
  public constructor(value: Int): super(value)

  public override operator fun invoke(scope: Scope, parameters: ParametersHolder):
      AppSettingsRepository {
    val remoteConfig = scope.get<RemoteConfig>()
    // A missing "settings" value becomes "" instead of failing.
    val settingsEndpoint: String = remoteConfig.getValue("settings") ?: ""
    val networkConfig = NetworkConfig(scope.get<NetworkClient>(), settingsEndpoint)
    // The stored version name is read from the same storage, just below.
    val versionStorage = scope.get<AppVersionStorage>()
    val currentVersion: String = versionStorage.getVersionName()
    // Dot-separated components are compared numerically when both are numbers. For example,
    // current "2.10" against stored "2.9" gives true, and equal names give false.
    val isVersionUpdate =
      VersionComparisonFactory.compareVersionNames(currentVersion, versionStorage.storedVersionName) > 0
    // The fully qualified name selects the network.api type, which differs from the appsettings
    // type returned here.
    return AppSettingsRepository(networkConfig,
        scope.get<network.api.AppSettingsRepository>(),
        scope.get<StorageRouter>(),
        isVersionUpdate)
  }

  public companion object {
    @JvmField
    public val INSTANCE: SettingsBackedFactory = SettingsBackedFactory(2)
  }
}
