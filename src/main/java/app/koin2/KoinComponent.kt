/*
 * Implementers expose a Koin instance; the holder fetches the global one, throwing
 * IllegalStateException when Koin is not started.
 */
package app.koin2

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

interface KoinComponent {
    val koin: Koin

    object KoinGlobalHolder {
        fun getGlobalKoin(): Koin = GlobalContext.getOrNull()
            ?: error("KoinApplication has not been started")
    }
}
