/*
 * Koin module that provides one shared SessionState and an AuthTokenDispatcher, which is also
 * registered in CacheRegistry and bound as a ValueListener.
 */
package app.session

import app.cells.host.CacheRegistry
import app.listeners.ValueListener
import app.web.WebBridge
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.binds
import org.koin.dsl.module

object SessionModule {

    val module = module {
        singleOf(::SessionState)
        single {
            // The web bridge comes from CacheRegistry by key, not from Koin.
            val webController: WebBridge = CacheRegistry.get("component-id-cells-web-controller")
            AuthTokenDispatcher(get(), webController).also {
                CacheRegistry.register(it, "AuthTokenDispatcher")
            }
        } binds arrayOf(ValueListener::class)
    }
}
