/*
 * Definitions for the web app view model scope. Each scope instance gets its own NetworkClient,
 * plugin repository, network worker, two interceptors and PluginSession, each built on first
 * lookup.
 */
package app.di6

import akamai.AkamaiInterceptor
import app.documents.usecase.NetworkWorkerKoinComponent
import com.rensatec.component.dm.headers.interceptor.AccessTokenInterceptor
import component.BaseComponent
import network2.NetworkClient
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import plugins.PluginRepository
import plugins.PluginSession

object WebAppScopeModule : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeModule: ScopeDSL) {
        scopeModule.scoped<NetworkClient>(definition = WebAppWorkerProvider.instance)
        scopeModule.scoped<PluginRepository>(definition = ScopedPluginListFactory) bind PluginRepository::class
        scopeModule.scoped<NetworkWorkerKoinComponent>(definition = ScopedGatewayFactory) bind
            NetworkWorkerKoinComponent::class
        // Both interceptors are also bound to BaseComponent under their own qualifiers, so each
        // can be looked up as a BaseComponent with that qualifier.
        scopeModule.scoped<AkamaiInterceptor>(
            named("key_scope_akamai_dm"),
            ApplicationSessionFactory,
        ) bind BaseComponent::class
        scopeModule.scoped<AccessTokenInterceptor>(
            named("key_scope_headers_dm"),
            HeadersInterceptorFactory,
        ) bind BaseComponent::class
        // PluginSessionFactory resolves PluginRepository from this scope, so the session uses the
        // scope's own repository.
        scopeModule.scoped<PluginSession>(definition = PluginSessionFactory)
    }
}
