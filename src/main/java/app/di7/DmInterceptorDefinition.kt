/*
 * Builds the anonymous token interceptor from a resolved network worker and sets the parameters
 * resolved under its qualifier before returning it.
 */
package app.di7

import network.anonymous.token.AnonymousTokenInterceptor
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val DmInterceptorDefinition: Definition<AnonymousTokenInterceptor> = {
    val currentDefinition = AnonymousTokenInterceptor(networkWorker = get()).also {
        it.setParams(get(named("component-dm-anonymous-interceptor")))
    }
    currentDefinition
}
