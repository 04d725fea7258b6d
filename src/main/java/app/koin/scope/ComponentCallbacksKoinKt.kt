package app.koin.scope

import android.content.ComponentCallbacks
import org.koin.core.component.KoinComponent
import koin.app.KoinAppHolder
import org.koin.core.Koin

/**
 * Resolves the [Koin] instance of this component, falling back to the global one.
 */
fun ComponentCallbacks.getKoin2(): Koin = when {
    // Components carrying their own Koin use it; everything else falls back to the global
    // application or fails.
    this is KoinComponent -> this.getKoin()
    else -> KoinAppHolder.koinApplication
        ?: throw IllegalStateException("KoinApplication has not been started")
}
