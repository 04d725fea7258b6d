/*
 * Koin definition that builds an AccessTokenInterceptor, returned as a ComponentContext, and
 * configures it with a parameter map before handing it out.
 */
package app.di7

import com.rensatec.component.dm.headers.interceptor.AccessTokenInterceptor
import component.ComponentContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class HeadersInterceptorDefinition : Function2<Scope, ParametersHolder, ComponentContext> {
  override fun invoke(scope: Scope, params: ParametersHolder): ComponentContext = AccessTokenInterceptor(scope.get())
      .let {
        // Fails if no Map<String, Any?> is registered under this qualifier; setParams runs before
        // the caller receives the instance.
        it.setParams(scope.get<Map<String, Any?>>(named("component-dm-headers-interceptor")))
        it
      }

  internal companion object {
    val instance = HeadersInterceptorDefinition()
  }
}
