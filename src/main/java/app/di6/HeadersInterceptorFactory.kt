/*
 * Koin definition that wraps the scope's NetworkClient in an AccessTokenInterceptor, so
 * NetworkClient must already be registered or the lookup fails.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.rensatec.component.dm.headers.interceptor.AccessTokenInterceptor
import network2.NetworkClient

internal object HeadersInterceptorFactory : (Scope, ParametersHolder) -> AccessTokenInterceptor {
    override fun invoke(scope: Scope, params: ParametersHolder): AccessTokenInterceptor {
        val networkClient = scope.get<NetworkClient>()
        return AccessTokenInterceptor(networkClient)
    }
}
