package misc

import androidx.lifecycle.LifecycleObserver
import app.store.StoreOwner

/**
 * Open so subclasses can use it as a plain base type; as a store owner it holds no stores.
 */
open class EmptyHolder : StoreOwner {
    override val stores: List<LifecycleObserver> get() = emptyList()
}
