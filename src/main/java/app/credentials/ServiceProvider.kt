/*
 * Resolves a WebChannel the same way: from the component's own Koin scope when it has one, else
 * from the root scope, with no qualifier and no parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.credentials

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.webchannel.WebChannel

class ServiceProvider(val scope: KoinComponent) : Function0<WebChannel> {
  override fun invoke(): WebChannel =
    (if (scope is KoinScopeComponent) scope.scope else scope.getKoin().scopeRegistry.rootScope)
      .get(
        clazz = WebChannel::class,
        qualifier = null,
        parameters = null
      )
}
