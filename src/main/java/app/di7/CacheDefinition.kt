/*
 * Koin definition that builds a NotificationChannelManager from the Android application and the
 * providers list of a ProviderListHolder resolved from the calling scope; both must be registered
 * before it is resolved.
 */
package app.di7

import app.notification.NotificationChannelManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.di5.ProviderListHolder

internal class CacheDefinition : Function2<Scope, ParametersHolder, NotificationChannelManager> {
  override fun invoke(scope: Scope, params: ParametersHolder): NotificationChannelManager = NotificationChannelManager(
    scope.androidApplication(),
    scope.get<ProviderListHolder>().providers,
  )

  internal companion object {
    val instance = CacheDefinition()
  }
}
