/*
 * Koin definition that builds a CookieClearer from two things: a target on the WebView
 * CookieManager for the personal account URL, and the web channel cached under "web-dispatcher".
 */
package app.di6

import android.webkit.CookieManager
import app.cells.host.CacheRegistry
import app.cookies.CookieClearer
import app.webchannel.WebChannel
import config.ConfigProvider
import cookies.CookieTarget
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.AccountType

object WebDispatcherFactory : Function2<Scope, ParametersHolder, CookieClearer> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): CookieClearer {
        val configProvider = factory.get<ConfigProvider>()
        // If no entry is cached, the cast passes null to CookieClearer. An entry of another type
        // throws ClassCastException. The URL is read once, at creation.
        return CookieClearer(
            CookieTarget(
                CookieManager.getInstance(),
                configProvider.getUrl(AccountType.PERSONAL),
            ),
            CacheRegistry.get("web-dispatcher") as WebChannel?,
        )
    }
}
