/*
 * Koin definition that builds NotificationChannelHandler from a scope dependency and a URL. The
 * URL joins RemoteConfig's baseUrl and the "notifications" endpoint path.
 */
package app.di6

import config.RemoteConfig
import notifications.NotificationChannelHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationChannelProvider : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        val remoteConfig = scope.get<RemoteConfig>(clazz = RemoteConfig::class)
        val endpointPath = remoteConfig.endpointPath("notifications")
        // Plain concatenation adds no separator: base "a" and path "/b" give "a/b". The slash must
        // come from one of the two parts.
        val url = "${remoteConfig.baseUrl}$endpointPath"
        return NotificationChannelHandler(scope.get(), url)
    }

}
