/*
 * Keeps the Koin service holder and resolves the possibly null "web-dispatcher" WebChannel lazily,
 * on first use.
 */
package norlarix

import mp.AppLifecycle
import app.action2.KoinServiceHolder
import app.webchannel.WebChannel

abstract class DynamicModuleBase(val provider: KoinServiceHolder) : AppLifecycle {

    val webDispatcher: Lazy<WebChannel?> = lazy { provider.resolve("web-dispatcher") as WebChannel? }

}
