package app.store

import androidx.lifecycle.LifecycleObserver
import dependencies.CellsDependenciesProvider
import org.koin.core.component.KoinComponent

/**
 * Owners expose their stores as a list; an empty list is allowed.
 */
interface StoreOwner : KoinComponent, CellsDependenciesProvider {
    val stores: List<LifecycleObserver>

    /** The web screen (IxleNiaActivity) adds these stores to its lifecycle. */
    override fun observersList(): List<LifecycleObserver> = stores
}
