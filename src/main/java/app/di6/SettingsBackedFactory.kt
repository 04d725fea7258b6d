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

/**
 * Builds the appsettings repository from remote config, the network client, version storage and
 * the lower-level network.api repository.
 */
public class SettingsBackedFactory : Lambda<AppSettingsRepository>, Function2<Scope, ParametersHolder, AppSettingsRepository> {
  public constructor(value: Int): super(value)

  public override operator fun invoke(scope: Scope, parameters: ParametersHolder):
      AppSettingsRepository {
    val remoteConfig = scope.get<RemoteConfig>()
    // A missing "settings" value becomes an empty endpoint instead of failing.
    val settingsEndpoint: String = remoteConfig.getValue("settings") ?: ""
    val networkConfig = NetworkConfig(scope.get<NetworkClient>(), settingsEndpoint)
    val versionStorage = scope.get<AppVersionStorage>()
    val currentVersion: String = versionStorage.getVersionName()
    // Dot-separated components are compared numerically when both are numbers. For example,
    // current "2.10" against stored "2.9" gives true, and equal names give false.
    val isVersionUpdate = compareVersionNames(currentVersion, versionStorage.storedVersionName) > 0
    // The network.api repository is fully qualified because its simple name clashes with the
    // imported appsettings type.
    return AppSettingsRepository(networkConfig,
        scope.get<network.api.AppSettingsRepository>(),
        scope.get<StorageRouter>(),
        isVersionUpdate)
  }

  private fun compareVersionNames(a: String, b: String): Int {
    val left = a.split('.')
    val right = b.split('.')
    for (i in 0 until maxOf(left.size, right.size)) {
      val l = left.getOrElse(i) { "" }
      val r = right.getOrElse(i) { "" }
      val ln = l.toLongOrNull()
      val rn = r.toLongOrNull()
      val c = if (ln != null && rn != null) ln.compareTo(rn) else l.compareTo(r)
      if (c != 0) return c
    }
    return 0
  }

  public companion object {
    @JvmField
    public val INSTANCE: SettingsBackedFactory = SettingsBackedFactory(2)
  }
}
