package app.koin

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Gives direct access to the started Koin application.
 */
internal object KoinAccess {
    /**
     * Throws IllegalStateException when Koin has not been started.
     */
    fun getKoinApplication(): Koin {
        return GlobalContext.getOrNull()
            ?: error("KoinApplication has not been started")
    }
}
